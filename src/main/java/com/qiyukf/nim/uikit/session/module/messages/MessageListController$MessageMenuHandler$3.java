package com.qiyukf.nim.uikit.session.module.messages;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.widget.dialog.UnicornDialog;

/**
 * Confirmation for a resend. Only option 0 resends, and any other choice does nothing.
 */
final class MessageListController$MessageMenuHandler$3 implements UnicornDialog.OnClickListener {

    final MessageListController.MessageMenuHandler handler;

    final IMMessage message;

    MessageListController$MessageMenuHandler$3(MessageListController.MessageMenuHandler handler, IMMessage message) {
        this.handler = handler;

        this.message = message;
    }

    @Override
    public final void onClick(int which) {
        if (which == 0) {
            handler.resend(message);
        }
    }

}
