package com.qiyukf.unicorn.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Stands in for the closed chat SDK's dialogs, shown as framework AlertDialogs.
 */
public final class UnicornDialog {

    public interface OnClickListener {
        void onClick(int which);
    }

    /**
     * A message with OK (which 0) and cancel (which 1).
     */
    public static void showConfirmDialog(Context context, String message, final OnClickListener listener) {
        new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onClick(0))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.onClick(1))
                .show();
    }

    /**
     * A list of items; which is the chosen item's position.
     */
    public static void showItemsDialog(Context context, CharSequence[] items, final OnClickListener listener) {
        new AlertDialog.Builder(context).setItems(items, (dialog, which) -> listener.onClick(which)).show();
    }
}
