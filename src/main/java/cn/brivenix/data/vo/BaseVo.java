/*
 * Status code and message shared by the response wrappers in this package through inheritance.
 */
package cn.brivenix.data.vo;

public class BaseVo {
    public int status;
    public String message;
}
