package com.qiyukf.nim.uikit.session.module.messages;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.qiyukf.nim.uikit.common.adapter.ListItemAdapter;
import com.qiyukf.nim.uikit.common.ui.listview.ListViewUtil;
import com.qiyukf.nim.uikit.common.ui.listview.MessageListView;
import com.qiyukf.nim.uikit.session.module.Container;
import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.Observer;
import com.qiyukf.nimlib.sdk.msg.MsgService;
import com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.model.AttachmentProgress;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.api.msg.MsgStatusEnum;
import com.qiyukf.unicorn.api.msg.MsgTypeEnum;
import com.qiyukf.unicorn.config.UnicornSettings;
import com.qiyukf.unicorn.model.attachment.CopyableAttachment;
import com.qiyukf.unicorn.widget.dialog.UnicornDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a chat's message list: the stored messages, new ones (with a tip when the reader has
 * scrolled up), attachment progress in the rows and the long-press menu. The host calls onDestroy
 * when it goes away. No anonymous classes here: the names MessageListController$N are taken by
 * the listeners and runnables in their own files.
 */
public class MessageListController {

    final Container host;
    final MessageListView listView;
    final ListItemAdapter adapter;
    final View newMessageTip;
    /**
     * Where $7 puts a loaded bitmap. Nothing here loads one, so it stays unset.
     */
    ImageView imageView;

    final Runnable refreshAll = new MessageListController$2(this);
    final Runnable scrollToBottom = new MessageListController$3(this);
    final Runnable hideTip = new MessageListController$9(this);
    private final Observer incomingObserver = new MessageListController$4(this);
    private final Observer progressObserver = new MessageListController$5(this);
    private final MessageMenuHandler menuHandler = new MessageMenuHandler(this);

    /**
     * Shows the stored history in listView. Tapping newMessageTip goes to the newest message.
     */
    @SuppressWarnings("unchecked")
    public MessageListController(Container host, MessageListView listView, View newMessageTip) {
        this.host = host;
        this.listView = listView;
        this.newMessageTip = newMessageTip;
        adapter = new ListItemAdapter(host.context, service().queryMessageList());
        listView.setAdapter(adapter);
        listView.setListViewEventListener(new MessageListController$1(this));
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

    @SuppressWarnings("unchecked")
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
            controller.listView.post(new MessageListController$6(controller, index));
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
     * The long-press menu. A file message offers its download ($1). Others offer resend (a sent
     * message that failed), copy (text or a copyable attachment), the earphone/speaker switch and
     * translate (audio), and delete; $2 runs the choice.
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
                UnicornDialog.showItemsDialog(context, items, new MessageListController$MessageMenuHandler$1(this, message));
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
            UnicornDialog.showItemsDialog(context, array, new MessageListController$MessageMenuHandler$2(this, array, resendLabel, message, copyLabel, switchLabel, translateLabel, deleteLabel));
        }

        /**
         * Sends the message again and redraws the rows with its new status.
         */
        void resend(IMMessage message) {
            service().sendMessage(message, true);
            controller.listView.post(controller.refreshAll);
        }
    }
}
