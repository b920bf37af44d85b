/*
 * Declares an empty final class that holds an empty nested permission class.
 */
package cn.brivenix;

public final class Manifest {
  public static final class permission {
  }
}
