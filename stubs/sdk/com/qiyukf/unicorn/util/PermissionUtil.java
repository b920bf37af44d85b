package com.qiyukf.unicorn.util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Process;

import com.qiyukf.nim.uikit.UIKit;

/**
 * Stands in for the closed chat SDK's permission checks. Audio files lie on external storage, so
 * playing them needs the permission to read it.
 */
public final class PermissionUtil {

    public static boolean canPlayAudio() {
        return UIKit.getContext().checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }
}
