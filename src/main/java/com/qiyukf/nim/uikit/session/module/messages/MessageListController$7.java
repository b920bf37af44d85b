package com.qiyukf.nim.uikit.session.module.messages;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.qiyukf.unicorn.api.ImageLoaderListener;

/**
 * Puts a loaded bitmap into the controller's imageView. A failed load leaves the view unchanged.
 */
final class MessageListController$7 implements ImageLoaderListener {

    final MessageListController controller;

    MessageListController$7(MessageListController controller) {
        this.controller = controller;
    }

    @Override
    public final void onLoadFailed(Throwable e) {
    }

    @Override
    public final void onLoadComplete(@NonNull Bitmap bitmap) {
        controller.imageView.setImageBitmap(bitmap);
    }

}
