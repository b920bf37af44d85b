package com.ralvetec.client.tasks.model;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for the import SDK's site preferences: strings kept in the app's SharedPreferences file
 * {@link #PREFS}. The SDK is handed no context here, so the running application is used.
 */
public class SitePerferenceMgr {

    public static final String PREFS = "moxie_site_preference";

    public static void putString(String key, String value) {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).commit();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
