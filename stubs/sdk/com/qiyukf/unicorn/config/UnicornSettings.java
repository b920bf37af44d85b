package com.qiyukf.unicorn.config;

/**
 * Stands in for the closed chat SDK's settings: whether audio plays through the earphone.
 */
public final class UnicornSettings {

    private static boolean earphoneMode;

    public static boolean isEarphoneMode() {
        return earphoneMode;
    }

    public static void setEarphoneMode(boolean earphoneMode) {
        UnicornSettings.earphoneMode = earphoneMode;
    }
}
