/*
 * Keeps the application context instead of the one passed in. Each collect call reads Build
 * fields, display metrics, locale, time zone and package name.
 */
package com.lanmelix.sdk;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Stand-in for the closed fingerprint SDK's context holder: keeps the app context and collects
 * the device facts (Build, screen, locale, app) that FingerprintCollector sends.
 */
class AppContextHolder {
    private final Context context;

    AppContextHolder(Context context) {
        this.context = context.getApplicationContext();
    }

    Context getContext() {
        return context;
    }

    /** 采集设备信息 */
    JSONObject collect() throws JSONException {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        JSONObject data = new JSONObject();
        data.put("brand", Build.BRAND);
        data.put("manufacturer", Build.MANUFACTURER);
        data.put("model", Build.MODEL);
        data.put("device", Build.DEVICE);
        data.put("release", Build.VERSION.RELEASE);
        data.put("sdkint", Build.VERSION.SDK_INT);
        data.put("screen", metrics.widthPixels + "x" + metrics.heightPixels + "@" + metrics.densityDpi);
        data.put("locale", Locale.getDefault().toString());
        data.put("timezone", TimeZone.getDefault().getID());
        data.put("package", context.getPackageName());
        return data;
    }
}
