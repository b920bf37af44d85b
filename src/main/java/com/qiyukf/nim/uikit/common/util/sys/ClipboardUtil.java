/*
 * Copies text to the system clipboard through the ClipboardManager system service, replacing
 * whatever clip was there.
 */
package com.qiyukf.nim.uikit.common.util.sys;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public final class ClipboardUtil {

    /**
     * Puts text on the clipboard as plain text.
     */
    public static void copy(Context context, CharSequence text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has a null label and holds only the text.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
