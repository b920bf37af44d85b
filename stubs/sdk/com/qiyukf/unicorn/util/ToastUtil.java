package com.qiyukf.unicorn.util;

import android.widget.Toast;

import com.qiyukf.nim.uikit.UIKit;

/**
 * Stands in for the closed chat SDK's toasts, shown with the kit's context.
 */
public final class ToastUtil {

    public static void showToast(int resId) {
        Toast.makeText(UIKit.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(int resId) {
        Toast.makeText(UIKit.getContext(), resId, Toast.LENGTH_LONG).show();
    }
}
