package com.qiyukf.nim.uikit.session.module.messages;

import com.qiyukf.nimlib.sdk.Observer;
import com.qiyukf.nimlib.sdk.msg.model.AttachmentProgress;

/**
 * Observer that passes attachment transfer progress to the controller. The event must be an
 * AttachmentProgress.
 */
final class MessageListController$5 implements Observer {

    final MessageListController controller;

    MessageListController$5(MessageListController controller) {
        this.controller = controller;
    }

    @Override
    public final void onEvent(Object arg) {
        AttachmentProgress progress = (AttachmentProgress) arg;

        MessageListController.updateAttachmentProgress(controller, progress);
    }

}
