package com.qiyukf.nim.uikit.session.module.messages;

import com.qiyukf.nimlib.sdk.Observer;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

/**
 * Observer for single messages. The event must be an IMMessage, or the cast throws.
 */
final class MessageListController$4 implements Observer {

    final MessageListController controller;

    MessageListController$4(MessageListController controller) {
        this.controller = controller;
    }

    @Override
    public final void onEvent(Object arg) {
        IMMessage msg = (IMMessage) arg;
        // The tip appears only when shouldShowTip allows it for this message.
        if (MessageListController.shouldShowTip(controller, msg)) {
            MessageListController.showTip(controller, msg);
        }
    }

}
