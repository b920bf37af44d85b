package com.qiyukf.nim.uikit;

import android.content.Context;

/**
 * Keeps the application context for the kit. The host calls init once before using the kit.
 */
public final class UIKit {

    private static Context context;

    public static void init(Context context) {
        UIKit.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
