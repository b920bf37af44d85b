package com.ralvetec.client.utils;

import android.content.Context;

/**
 * Stand-in for the import SDK's layout helpers.
 */
public class CommonMethod {

    /** The gap under a dialog title: 10dp in pixels. */
    public static int getTitleBottomMargin(Context context) {
        return (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
