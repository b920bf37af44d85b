package com.qiyukf.nim.uikit.api.callback;

/**
 * Marker for callbacks handed to the kit.
 */
public interface UIKitCallback {
}
