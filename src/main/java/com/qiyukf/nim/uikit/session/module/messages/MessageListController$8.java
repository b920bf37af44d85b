package com.qiyukf.nim.uikit.session.module.messages;

/**
 * Callback that keeps the controller and defines no methods of its own.
 */
final class MessageListController$8 implements com.qiyukf.nim.uikit.api.callback.UIKitCallback {

    final MessageListController controller;

    MessageListController$8(MessageListController controller) {
        this.controller = controller;
    }

}
