package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

/**
 * Stands in for the closed chat SDK's image loader callback.
 */
public interface ImageLoaderListener {

    void onLoadComplete(@NonNull Bitmap bitmap);

    void onLoadFailed(Throwable e);
}
