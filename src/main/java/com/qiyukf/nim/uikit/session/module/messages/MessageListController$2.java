package com.qiyukf.nim.uikit.session.module.messages;

/**
 * Runnable that redraws every row of the message list.
 */
final class MessageListController$2 implements Runnable {

    final MessageListController controller;

    MessageListController$2(MessageListController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.adapter.notifyDataSetChanged();
    }
}
