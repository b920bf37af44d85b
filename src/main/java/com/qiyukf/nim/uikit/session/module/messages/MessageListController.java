package com.qiyukf.nim.uikit.session.module.messages;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.qiyukf.nim.uikit.api.callback.UIKitCallback;
import com.qiyukf.nim.uikit.common.adapter.ListItemAdapter;
import com.qiyukf.nim.uikit.common.ui.listview.ListViewUtil;
import com.qiyukf.nim.uikit.common.ui.listview.MessageListView;
import com.qiyukf.nim.uikit.common.util.sys.ClipboardUtil;
import com.qiyukf.nim.uikit.common.util.sys.ScreenUtil;
import com.qiyukf.nim.uikit.session.module.Container;
import com.qiyukf.nim.uikit.session.viewholder.MessageViewHolder;
import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.Observer;
import com.qiyukf.nimlib.sdk.msg.MsgService;
import com.qiyukf.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.model.AttachmentProgress;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.msg.MsgStatusEnum;
import com.qiyukf.unicorn.api.msg.MsgTypeEnum;
import com.qiyukf.unicorn.api.msg.attachment.FileAttachment;
import com.qiyukf.unicorn.config.UnicornSettings;
import com.qiyukf.unicorn.model.attachment.CopyableAttachment;
import com.qiyukf.unicorn.ui.fragment.TranslateFragment;
import com.qiyukf.unicorn.util.PermissionUtil;
import com.qiyukf.unicorn.util.ToastUtil;
import com.qiyukf.unicorn.widget.dialog.UnicornDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a chat's message list: the stored messages, new ones (with a tip when the reader has
 * scrolled up), attachment progress in the rows and the long-press menu. The host calls onDestroy
 * when it goes away. Its listeners and runnables are the nested classes at the end.
 */
public class MessageListController {

    final Container host;
    final MessageListView listView;
    final ListItemAdapter adapter;
    final View newMessageTip;
    /**
     * Where LoadedImageListener puts a loaded bitmap. Nothing here loads one, so it stays unset.
     */
    ImageView imageView;

    final Runnable refreshAll = new RefreshAllTask(this);
    final Runnable scrollToBottom = new ScrollToBottomTask(this);
    final Runnable hideTip = new HideTipTask(this);
    private final Observer<IMMessage> incomingObserver = new IncomingMessageObserver(this);
    private final Observer<AttachmentProgress> progressObserver = new AttachmentProgressObserver(this);
    private final MessageMenuHandler menuHandler = new MessageMenuHandler(this);

    /**
     * Shows the stored history in listView. Tapping newMessageTip goes to the newest message.
     */
    public MessageListController(Container host, MessageListView listView, View newMessageTip) {
        this.host = host;
        this.listView = listView;
        this.newMessageTip = newMessageTip;
        adapter = new ListItemAdapter(host.context, service().queryMessageList());
        listView.setAdapter(adapter);
        listView.setListViewEventListener(new ListEventListener(this));
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            menuHandler.show((IMMessage) parent.getItemAtPosition(position));
            return true;
        });
        newMessageTip.setOnClickListener(v -> {
            scrollToBottom.run();
            hideTip.run();
        });
        service().observeReceiveMessage(incomingObserver, true);
        service().observeAttachmentProgress(progressObserver, true);
    }

    public void onDestroy() {
        service().observeReceiveMessage(incomingObserver, false);
        service().observeAttachmentProgress(progressObserver, false);
    }

    void showToast(int resId) {
        Toast.makeText(host.context, resId, Toast.LENGTH_SHORT).show();
    }

    private static MsgService service() {
        return NIMClient.getService(MsgService.class);
    }

    /**
     * A touch on the list collapses the input panel.
     */
    static void onListTouched(MessageListController controller) {
        controller.host.inputPanel.shouldCollapseInputPanel();
    }

    /**
     * Adds a new message to the list. A reader at the bottom follows it down; otherwise the new
     * row would go unseen, so the tip is wanted.
     */
    static boolean shouldShowTip(MessageListController controller, IMMessage message) {
        boolean atBottom = ListViewUtil.isLastItemVisible(controller.listView);
        controller.adapter.getItems().add(message);
        controller.adapter.notifyDataSetChanged();
        if (atBottom) {
            controller.listView.post(controller.scrollToBottom);
        }
        return !atBottom;
    }

    static void showTip(MessageListController controller, IMMessage message) {
        controller.newMessageTip.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the percent done for the message's row and redraws that row if it is on screen.
     */
    static void updateAttachmentProgress(MessageListController controller, AttachmentProgress progress) {
        int index = findMessageIndex(controller, progress.getUuid());
        if (index >= 0) {
            controller.adapter.progress.put(progress.getUuid(), (int) (progress.getTransferred() * 100 / Math.max(progress.getTotal(), 1)));
            controller.listView.post(new RefreshRowTask(controller, index));
        }
    }

    /**
     * The message's position in the list, or -1.
     */
    static int findMessageIndex(MessageListController controller, String uuid) {
        List<IMMessage> items = controller.adapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(items.get(i).getUuid(), uuid)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The long-press menu. A file message offers its download (DownloadChoiceListener). Others
     * offer resend (a sent message that failed), copy (text or a copyable attachment), the
     * earphone/speaker switch and translate (audio), and delete; MenuChoiceListener runs the choice.
     */
    static final class MessageMenuHandler {

        final MessageListController controller;

        MessageMenuHandler(MessageListController controller) {
            this.controller = controller;
        }

        void show(IMMessage message) {
            Context context = controller.host.context;
            if (message.getMsgType() == MsgTypeEnum.file) {
                CharSequence[] items = {context.getString(R.string.ysf_download_file)};
                UnicornDialog.showItemsDialog(context, items, new DownloadChoiceListener(this, message));
                return;
            }
            CharSequence resendLabel = context.getString(R.string.ysf_resend);
            CharSequence copyLabel = context.getString(R.string.ysf_copy);
            CharSequence switchLabel = context.getString(UnicornSettings.isEarphoneMode() ? R.string.ysf_audio_play_by_speaker : R.string.ysf_audio_play_by_earphone);
            CharSequence translateLabel = context.getString(R.string.ysf_audio_translate);
            CharSequence deleteLabel = context.getString(R.string.ysf_delete);
            List<CharSequence> items = new ArrayList<>();
            if (message.getDirect() == MsgDirectionEnum.Out && message.getStatus() == MsgStatusEnum.fail) {
                items.add(resendLabel);
            }
            if (message.getMsgType() == MsgTypeEnum.text || message.getAttachment() instanceof CopyableAttachment) {
                items.add(copyLabel);
            }
            if (message.getMsgType() == MsgTypeEnum.audio) {
                items.add(switchLabel);
                items.add(translateLabel);
            }
            items.add(deleteLabel);
            CharSequence[] array = items.toArray(new CharSequence[0]);
            UnicornDialog.showItemsDialog(context, array, new MenuChoiceListener(this, array, resendLabel, message, copyLabel, switchLabel, translateLabel, deleteLabel));
        }

        /**
         * Sends the message again and redraws the rows with its new status.
         */
        void resend(IMMessage message) {
            service().sendMessage(message, true);
            controller.listView.post(controller.refreshAll);
        }

        /**
         * Handles a choice in a file message's dialog.
         */
        static final class DownloadChoiceListener implements UnicornDialog.OnClickListener {

            final MessageListController.MessageMenuHandler handler;

            final IMMessage message;

            DownloadChoiceListener(MessageListController.MessageMenuHandler handler, IMMessage message) {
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

        /**
         * Handles a menu choice by comparing the chosen item's text with each label. Item order does not
         * matter, but equal label texts would always take the earlier branch.
         */
        static final class MenuChoiceListener implements UnicornDialog.OnClickListener {

            final MessageListController.MessageMenuHandler handler;

            final CharSequence[] items;
            final CharSequence resendLabel;
            final IMMessage message;
            final CharSequence copyLabel;
            final CharSequence switchLabel;
            final CharSequence translateLabel;
            final CharSequence deleteLabel;

            MenuChoiceListener(MessageListController.MessageMenuHandler handler, CharSequence[] items, CharSequence resendLabel, IMMessage message, CharSequence copyLabel, CharSequence switchLabel, CharSequence translateLabel, CharSequence deleteLabel) {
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
                    // Resends only a message still found in the list, and only after a confirmation
                    // dialog.
                    int index = MessageListController.findMessageIndex(handler.controller, message.getUuid());
                    if (index < 0) {
                        return;
                    }

                    UnicornDialog.showConfirmDialog(handler.controller.host.context, handler.controller.host.context.getString(R.string.ysf_re_send_message), new ResendConfirmListener(handler, message));
                } else if (TextUtils.equals(items[position], copyLabel)) {
                    // Text messages copy their content. Other messages copy only when the attachment is a
                    // CopyableAttachment, and otherwise nothing is copied.
                    if (message.getMsgType() == MsgTypeEnum.text) {
                        ClipboardUtil.copy(handler.controller.host.context, message.getContent());
                    } else if (message.getAttachment() instanceof CopyableAttachment) {
                        CopyableAttachment attachment = (CopyableAttachment) message.getAttachment();
                        ClipboardUtil.copy(handler.controller.host.context, attachment.getCopyText(handler.controller.host.context));
                    }
                } else if (TextUtils.equals(items[position], switchLabel)) {
                    UnicornSettings.setEarphoneMode(!UnicornSettings.isEarphoneMode());
                    // The mode is read back after toggling, so the toast names the new mode.
                    int tipRes = UnicornSettings.isEarphoneMode() ? R.string.ysf_audio_current_mode_is_earphone : R.string.ysf_audio_current_mode_is_speaker;
                    handler.controller.showToast(tipRes);
                } else if (TextUtils.equals(items[position], translateLabel)) {
                    // Translation needs audio playback permission. An incoming message whose attachment is
                    // not yet transferred is refused with a toast.
                    if (!PermissionUtil.canPlayAudio()) {
                        ToastUtil.showToast(R.string.ysf_no_permission_play_audio);
                        return;
                    }
                    if ((message.getDirect() == MsgDirectionEnum.In) && (message.getAttachStatus() != AttachStatusEnum.transferred)) {
                        ToastUtil.showToast(R.string.ysf_no_permission_audio_error);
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
                    // Removes the message from stored history first, then its row from the adapter.
                    NIMClient.getService(MsgService.class).deleteChattingHistory(message);
                    handler.controller.adapter.deleteItem(message);
                }
            }

        }

        /**
         * Confirmation for a resend. Only option 0 resends, and any other choice does nothing.
         */
        static final class ResendConfirmListener implements UnicornDialog.OnClickListener {

            final MessageListController.MessageMenuHandler handler;

            final IMMessage message;

            ResendConfirmListener(MessageListController.MessageMenuHandler handler, IMMessage message) {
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
    }

    static final class ListEventListener implements MessageListView.OnListViewEventListener {

        final MessageListController controller;

        ListEventListener(MessageListController controller) {
            this.controller = controller;
        }

        @Override
        public final void onStartScroll() {
            // Any scroll of the list collapses the input panel.
            controller.host.inputPanel.shouldCollapseInputPanel();
        }

        @Override
        public final void onLayoutChanged(int oldHeight, int newHeight) {
            // Scrolls to the bottom when the layout changed by more than status bar plus navigation
            // bar height, or when the last item is visible. Example: heights 24 and 48 give 72, so a
            // change of 300 scrolls and a change of 50 does not.
            if (Math.abs(newHeight - oldHeight) > ScreenUtil.getStatusBarHeight() + ScreenUtil.getNavigationBarHeight() || ListViewUtil.isLastItemVisible(controller.listView)) {
                ListViewUtil.scrollToBottom(controller.listView);
            }
        }

        @Override
        public final void onListViewTouched() {
            MessageListController.onListTouched(controller);
        }

    }

    /**
     * Runnable that redraws every row of the message list.
     */
    static final class RefreshAllTask implements Runnable {

        final MessageListController controller;

        RefreshAllTask(MessageListController controller) {
            this.controller = controller;
        }

        @Override
        public final void run() {
            controller.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Runnable that scrolls the message list to its last item.
     */
    static final class ScrollToBottomTask implements Runnable {

        final MessageListController controller;

        ScrollToBottomTask(MessageListController controller) {
            this.controller = controller;
        }

        @Override
        public final void run() {
            ListViewUtil.scrollToBottom(controller.listView);
        }
    }

    /**
     * Observer for single messages.
     */
    static final class IncomingMessageObserver implements Observer<IMMessage> {

        final MessageListController controller;

        IncomingMessageObserver(MessageListController controller) {
            this.controller = controller;
        }

        @Override
        public final void onEvent(IMMessage msg) {
            // The tip appears only when shouldShowTip allows it for this message.
            if (MessageListController.shouldShowTip(controller, msg)) {
                MessageListController.showTip(controller, msg);
            }
        }

    }

    /**
     * Observer that passes attachment transfer progress to the controller.
     */
    static final class AttachmentProgressObserver implements Observer<AttachmentProgress> {

        final MessageListController controller;

        AttachmentProgressObserver(MessageListController controller) {
            this.controller = controller;
        }

        @Override
        public final void onEvent(AttachmentProgress progress) {
            MessageListController.updateAttachmentProgress(controller, progress);
        }

    }

    /**
     * Refreshes the one row for an adapter position, but only if that row is on screen.
     */
    static final class RefreshRowTask implements Runnable {

        final MessageListController controller;

        final int position;

        RefreshRowTask(MessageListController controller, int position) {
            this.controller = controller;

            this.position = position;
        }

        @Override
        public final void run() {
            // A negative position refreshes nothing.
            if (position >= 0) {
                ListView listView = controller.listView;
                // Visible positions count header views, so the header count is subtracted to compare
                // with adapter positions. Example: 1 header, visible 3..8 gives start 2, end 7, and
                // position 5 maps to child 3.
                int start = listView.getFirstVisiblePosition() - listView.getHeaderViewsCount();// ListView实际用于显示的第一个child的下标
                int end = listView.getLastVisiblePosition() - listView.getHeaderViewsCount();// ListView实际用于显示的最后一个child的下标
                Object tag;
                // A row outside the visible range has no child view, so nothing is refreshed.
                if (position < start || position > end) {
                    tag = null;
                } else {
                    tag = listView.getChildAt(position - start).getTag();
                }

                if (tag instanceof MessageViewHolder) {
                    ((MessageViewHolder) tag).refresh();
                }
            }
        }
    }

    /**
     * Puts a loaded bitmap into the controller's imageView. A failed load leaves the view unchanged.
     */
    static final class LoadedImageListener implements ImageLoaderListener {

        final MessageListController controller;

        LoadedImageListener(MessageListController controller) {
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

    /**
     * Callback that keeps the controller and defines no methods of its own.
     */
    static final class ControllerCallback implements UIKitCallback {

        final MessageListController controller;

        ControllerCallback(MessageListController controller) {
            this.controller = controller;
        }

    }

    /**
     * Runnable that hides the new-message tip view.
     */
    static final class HideTipTask implements Runnable {

        final MessageListController controller;

        HideTipTask(MessageListController controller) {
            this.controller = controller;
        }

        @Override
        public final void run() {
            controller.newMessageTip.setVisibility(View.GONE);
        }
    }
}
