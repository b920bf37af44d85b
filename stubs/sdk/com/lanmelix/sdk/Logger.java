package com.lanmelix.sdk;

import android.util.Log;

/** Stand-in for the closed fingerprint SDK's logger: writes to android.util.Log. */
class Logger {
    private static final String TAG = "Fingerprint";

    static void info(String message) {
        Log.i(TAG, message);
    }

    static void warn(String message) {
        Log.w(TAG, message);
    }

    static void error(String message) {
        Log.e(TAG, message);
    }
}
