package com.qiyukf.nim.uikit.session.module.messages;

import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.msg.MsgService;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.api.msg.attachment.FileAttachment;
import com.qiyukf.unicorn.widget.dialog.UnicornDialog;

/**
 * Handles a choice in a message's dialog.
 */
final class MessageListController$MessageMenuHandler$1 implements UnicornDialog.OnClickListener {

    final MessageListController.MessageMenuHandler handler;

    final IMMessage message;

    MessageListController$MessageMenuHandler$1(MessageListController.MessageMenuHandler handler, IMMessage message) {
        this.handler = handler;

        this.message = message;
    }

    @Override
    public final void onClick(int position) {
        // Only the first option acts, and only when the attachment is a FileAttachment. A null or
        // other attachment is ignored.
        if (position == 0) {
            if (message.getAttachment() == null || !(message.getAttachment() instanceof FileAttachment)) {
                return;
            }
            NIMClient.getService(MsgService.class).downloadAttachment(message, true);
        }
    }

}
