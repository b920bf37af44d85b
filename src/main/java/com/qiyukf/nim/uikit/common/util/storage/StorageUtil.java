package com.qiyukf.nim.uikit.common.util.storage;

import android.os.Environment;

public final class StorageUtil {

    /**
     * True when external storage is mounted and writable.
     */
    public static boolean isSdcardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
