package com.qiyukf.nim.uikit.session.module.messages;

import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.msg.MsgService;
import com.qiyukf.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.api.msg.MsgStatusEnum;
import com.qiyukf.unicorn.api.msg.MsgTypeEnum;
import com.qiyukf.unicorn.model.attachment.CopyableAttachment;
import com.qiyukf.unicorn.ui.fragment.TranslateFragment;
import com.qiyukf.unicorn.widget.dialog.UnicornDialog;

/**
 * Handles a menu choice by comparing the chosen item's text with each label. Item order does not
 * matter, but equal label texts would always take the earlier branch.
 */
final class MessageListController$MessageMenuHandler$2 implements UnicornDialog.OnClickListener {

    final MessageListController.MessageMenuHandler handler;

    final CharSequence[] items;
    final CharSequence resendLabel;
    final IMMessage message;
    final CharSequence copyLabel;
    final CharSequence switchLabel;
    final CharSequence translateLabel;
    final CharSequence deleteLabel;

    MessageListController$MessageMenuHandler$2(MessageListController.MessageMenuHandler handler, CharSequence[] items, CharSequence resendLabel, IMMessage message, CharSequence copyLabel, CharSequence switchLabel, CharSequence translateLabel, CharSequence deleteLabel) {
        this.handler = handler;

        this.items = items;
        this.resendLabel = resendLabel;
        this.message = message;
        this.copyLabel = copyLabel;
        this.switchLabel = switchLabel;
        this.translateLabel = translateLabel;
        this.deleteLabel = deleteLabel;
    }

    @Override
    public final void onClick(int position) {
        if (TextUtils.equals(items[position], resendLabel)) {
            final MessageListController.MessageMenuHandler handler = this.handler;
            final IMMessage message = this.message;

            // Resends only a message still found in the list, and only after a confirmation
            // dialog.
            int index = MessageListController.findMessageIndex(handler.controller, message.getUuid());
            if (index < 0) {
                return;
            }

            UnicornDialog.showConfirmDialog(handler.controller.host.context, handler.controller.host.context.getString(R.string.ysf_re_send_message), new MessageListController$MessageMenuHandler$3(handler, message));
        } else if (TextUtils.equals(items[position], copyLabel)) {
            final MessageListController.MessageMenuHandler handler = this.handler;
            final IMMessage message = this.message;

            // Text messages copy their content. Other messages copy only when the attachment is a
            // CopyableAttachment, and otherwise nothing is copied.
            if (message.getMsgType() == MsgTypeEnum.text) {
                com.qiyukf.nim.uikit.common.util.sys.ClipboardUtil.copy(handler.controller.host.context, message.getContent());
            } else if (message.getAttachment() instanceof CopyableAttachment) {
                CopyableAttachment attachment = (CopyableAttachment) message.getAttachment();
                com.qiyukf.nim.uikit.common.util.sys.ClipboardUtil.copy(handler.controller.host.context, attachment.getCopyText(handler.controller.host.context));
            }
        } else if (TextUtils.equals(items[position], switchLabel)) {
            com.qiyukf.unicorn.config.UnicornSettings.setEarphoneMode(!com.qiyukf.unicorn.config.UnicornSettings.isEarphoneMode());
            // The mode is read back after toggling, so the toast names the new mode.
            int tipRes = com.qiyukf.unicorn.config.UnicornSettings.isEarphoneMode() ? R.string.ysf_audio_current_mode_is_earphone : R.string.ysf_audio_current_mode_is_speaker;
            handler.controller.showToast(tipRes);
        } else if (TextUtils.equals(items[position], translateLabel)) {
            final MessageListController.MessageMenuHandler handler = this.handler;
            final IMMessage message = this.message;
            // Translation needs audio playback permission. An incoming message whose attachment is
            // not yet transferred is refused with a toast.
            if (!com.qiyukf.unicorn.util.PermissionUtil.canPlayAudio()) {
                com.qiyukf.unicorn.util.ToastUtil.showToast(R.string.ysf_no_permission_play_audio);
                return;
            }
            if ((message.getDirect() == MsgDirectionEnum.In) && (message.getAttachStatus() != AttachStatusEnum.transferred)) {
                com.qiyukf.unicorn.util.ToastUtil.showToast(R.string.ysf_no_permission_audio_error);
                return;
            }
            // Opening a translation marks an unread incoming message read, passing true to the
            // status update where the player passes false.
            if (message.getStatus() != MsgStatusEnum.read && message.getDirect() == MsgDirectionEnum.In) {
                message.setStatus(MsgStatusEnum.read);
                NIMClient.getService(MsgService.class).updateIMMessageStatus(message, true);
            }
            // The translation is added to the current fragment's container. The current fragment
            // is hidden and the change is put on the back stack, so back returns to it. With no
            // view, nothing is shown.
            TranslateFragment fragment = TranslateFragment.newInstance(message);
            FragmentManager fm = handler.controller.host.fragment.getActivity().getSupportFragmentManager();
            View bottomView = handler.controller.host.fragment.getView();
            if (bottomView != null) {
                ViewGroup parentView = (ViewGroup) bottomView.getParent();
                // commitAllowingStateLoss lets this commit even after state was saved, though the
                // change may then be lost on restore.
                fm.beginTransaction().add(parentView.getId(), fragment).hide(handler.controller.host.fragment).addToBackStack(null).commitAllowingStateLoss();
            }
        } else if (TextUtils.equals(items[position], deleteLabel)) {
            MessageListController.MessageMenuHandler handler = this.handler;
            final IMMessage message = this.message;

            // Removes the message from stored history first, then its row from the adapter.
            NIMClient.getService(MsgService.class).deleteChattingHistory(message);
            handler.controller.adapter.deleteItem(message);
        }
    }

}
