package com.qiyukf.nim.uikit.session.module.messages;

import android.view.View;

/**
 * Runnable that hides the new-message tip view.
 */
final class MessageListController$9 implements Runnable {

    final MessageListController controller;

    MessageListController$9(MessageListController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.newMessageTip.setVisibility(View.GONE);
    }
}
