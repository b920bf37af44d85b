package com.qiyukf.nim.uikit.common.util.sys;

import android.content.res.Resources;

/**
 * System bar heights in pixels, 0 where the system has no such bar.
 */
public final class ScreenUtil {

    public static int getStatusBarHeight() {
        return systemDimen("status_bar_height");
    }

    public static int getNavigationBarHeight() {
        return systemDimen("navigation_bar_height");
    }

    private static int systemDimen(String name) {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
