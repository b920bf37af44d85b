/*
 * Thin static wrappers that pass a tag and message straight to the Android log at info and debug
 * level.
 */
package cn.brivenix.utils;

import android.util.Log;

/**
 * Log shortcuts.
 */
public class Logs {

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
