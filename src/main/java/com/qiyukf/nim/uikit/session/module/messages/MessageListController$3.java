package com.qiyukf.nim.uikit.session.module.messages;

/**
 * Runnable that scrolls the message list to its last item.
 */
final class MessageListController$3 implements Runnable {

    final MessageListController controller;

    MessageListController$3(MessageListController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        com.qiyukf.nim.uikit.common.ui.listview.ListViewUtil.scrollToBottom(controller.listView);
    }
}
