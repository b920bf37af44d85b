package cn.brivenix;

public final class BuildConfig {
}
