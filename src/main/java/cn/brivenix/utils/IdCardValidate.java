package cn.brivenix.utils;

import java.util.regex.Pattern;

/**
 * Identity checks.
 */
public class IdCardValidate {

    private static final Pattern CHINESE_NAME = Pattern.compile("[\\u4e00-\\u9fa5]{2,15}|[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)+");

    /** 2 to 15 Chinese characters, or Chinese parts joined by "·" (e.g. 买买提·吐尔逊). */
    public static boolean isChineseName(String name) {
        return name != null && CHINESE_NAME.matcher(name).matches();
    }
}
