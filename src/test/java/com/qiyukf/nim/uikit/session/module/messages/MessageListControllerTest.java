/*
 * Drives MessageListController under Robolectric against the MsgService that NIMClient hands out,
 * and checks the long-press menu, file download progress, the new-message tip and touch handling.
 * NIMClient keeps one service per class in a static map, so history would carry over between
 * tests; setUp therefore empties it and then initialises UIKit with a fresh activity. Each test
 * then calls open with its history. open stores the messages, hosts a MessageListView and a hidden
 * tip view in a ChatFragment, and builds the controller. tearDown destroys that controller. row
 * and stored find the list's copy and the service's copy of a message by uuid equality, so each
 * side's status can be asserted on its own.
 */
package com.qiyukf.nim.uikit.session.module.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qiyukf.nim.uikit.UIKit;
import com.qiyukf.nim.uikit.common.ui.listview.ListViewUtil;
import com.qiyukf.nim.uikit.common.ui.listview.MessageListView;
import com.qiyukf.nim.uikit.session.module.Container;
import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.msg.MessageBuilder;
import com.qiyukf.nimlib.sdk.msg.MsgService;
import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;
import com.qiyukf.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.api.msg.MsgStatusEnum;
import com.qiyukf.unicorn.api.msg.MsgTypeEnum;
import com.qiyukf.unicorn.api.msg.attachment.AudioAttachment;
import com.qiyukf.unicorn.api.msg.attachment.FileAttachment;
import com.qiyukf.unicorn.config.UnicornSettings;
import com.qiyukf.unicorn.model.attachment.CopyableAttachment;
import com.qiyukf.unicorn.ui.fragment.TranslateFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The message list's long-press menu, file download, new-message tip, progress and list events. */
@RunWith(RobolectricTestRunner.class)
public class MessageListControllerTest {

    /**
     * Gives each test fresh files for the audio and download paths, and deletes them after the
     * test.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * The same instance serves every test, because NIMClient caches one object per class.
     */
    private final MsgService service = NIMClient.getService(MsgService.class);
    private FragmentActivity activity;
    private ChatFragment fragment;
    private MessageListView listView;
    private View tip;
    private MessageListController controller;
    /**
     * Counts calls of the callback passed to Container. JUnit builds a new test instance for each
     * method, so the count starts at 0 in every test.
     */
    private int collapsed;

    public static class ChatFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A plain FrameLayout, so open can add the list view and the tip to the fragment's
            // view.
            return new FrameLayout(getActivity());
        }
    }

    /** A card whose copy text differs from its content. */
    static class Card implements MsgAttachment, CopyableAttachment {
        @Override
        public String getCopyText(Context context) {
            // Differs from the message content "[卡片]", so the copy test can tell which text the
            // menu put on the clipboard.
            return "订单 123";
        }
    }

    @Before
    public void setUp() {
        // Removes messages left by earlier tests, since the service object is shared.
        for (IMMessage message : service.queryMessageList()) {
            service.deleteChattingHistory(message);
        }
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UIKit.init(activity);
    }

    @After
    public void tearDown() {
        // Every test must call open first; otherwise controller is still null here and tearDown
        // throws.
        controller.onDestroy();
    }

    /** Stores the history, then opens the list in a fragment of the activity. */
    private void open(IMMessage... history) {
        for (IMMessage message : history) {
            // Stored before the controller is built, so they are already in the history rather
            // than arriving as new messages.
            service.receiveMessage(message);
        }
        FrameLayout root = new FrameLayout(activity);
        // The root needs an id so the fragment transaction can target it as the fragment's
        // container.
        root.setId(View.generateViewId());
        activity.setContentView(root);
        fragment = new ChatFragment();
        // commitNow runs the transaction at once, so fragment.getView() is non-null when the next
        // lines add views to it.
        activity.getSupportFragmentManager().beginTransaction().add(root.getId(), fragment).commitNow();
        listView = new MessageListView(activity);
        tip = new View(activity);
        // Starts hidden; the tip test expects it to appear only after a message arrives while the
        // list is scrolled up.
        tip.setVisibility(View.GONE);
        ((ViewGroup) fragment.getView()).addView(listView);
        ((ViewGroup) fragment.getView()).addView(tip);
        // The lambda increments collapsed and then returns true, because the count is positive
        // after the increment.
        controller = new MessageListController(new Container(activity, fragment, () -> ++collapsed > 0), listView, tip);
        // Lets work the controller posted run before the test starts asserting.
        idle();
    }

    private static IMMessage message(MsgTypeEnum type, MsgDirectionEnum direct, String content, MsgAttachment attachment) {
        return MessageBuilder.createMessage(type, direct, content, attachment);
    }

    /** The list's own copy of a message. */
    private IMMessage row(IMMessage message) {
        List<IMMessage> items = controller.adapter.getItems();
        // indexOf matches by uuid, so this returns the adapter's own object even when it is a
        // different instance from the argument. A message that is not in the list gives -1, and
        // get then throws.
        return items.get(items.indexOf(message));
    }

    private IMMessage stored(IMMessage message) {
        List<IMMessage> history = service.queryMessageList();
        // Returns null once the message is deleted, which the delete test relies on.
        return history.contains(message) ? history.get(history.indexOf(message)) : null;
    }

    /** Long-presses the message's row and picks the menu item with this label. */
    private void choose(IMMessage message, int labelRes) {
        int position = controller.adapter.getItems().indexOf(message);
        // The adapter position is passed as both position and id, and the clicked view is null.
        listView.getOnItemLongClickListener().onItemLongClick(listView, null, position, position);
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // Finds the menu item by its label text. A label that is missing gives index -1.
        shadowOf(menu).clickOnItem(Arrays.asList(shadowOf(menu).getItems()).indexOf(activity.getString(labelRes)));
        idle();
    }

    private static void idle() {
        // Runs every main-looper task that falls due within the next 100 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private String clipboard() {
        // Reads the text of the first clip item. This throws if nothing has been copied yet.
        return ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void menuCopiesResendsAfterConfirmAndDeletes() {
        IMMessage text = message(MsgTypeEnum.text, MsgDirectionEnum.In, "你好", null);
        IMMessage card = message(MsgTypeEnum.custom, MsgDirectionEnum.In, "[卡片]", new Card());
        IMMessage failed = message(MsgTypeEnum.text, MsgDirectionEnum.Out, "在吗", null);
        // Marked fail before open; the test expects the menu to offer resend for it.
        failed.setStatus(MsgStatusEnum.fail);
        open(text, card, failed);

        choose(text, R.string.ysf_copy);
        assertEquals("你好", clipboard());
        choose(card, R.string.ysf_copy);
        assertEquals("订单 123", clipboard());

        choose(failed, R.string.ysf_resend);
        // Picking resend alone leaves the status fail; the change waits for the confirm dialog's
        // positive button.
        assertEquals(MsgStatusEnum.fail, row(failed).getStatus());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(MsgStatusEnum.success, row(failed).getStatus());
        // Both the list row and the stored copy must turn to success.
        assertEquals(MsgStatusEnum.success, stored(failed).getStatus());

        choose(text, R.string.ysf_delete);
        assertEquals(null, stored(text));
        assertFalse(controller.adapter.getItems().contains(text));
        // Two rows remain after the delete: card and failed.
        assertEquals(2, listView.getChildCount());
    }

    @Test
    public void audioMenuSwitchesEarphoneModeAndTranslates() throws IOException {
        // dir.newFile creates this path, while the path "none" in the next message does not exist.
        IMMessage audio = message(MsgTypeEnum.audio, MsgDirectionEnum.In, "语音", new AudioAttachment(null, dir.newFile().getPath()));
        IMMessage missing = message(MsgTypeEnum.audio, MsgDirectionEnum.In, "语音", new AudioAttachment(null, dir.getRoot() + "/none"));
        open(audio, missing);

        // The current mode is read first, so the test picks whichever switch item is offered and
        // expects the mode to flip.
        boolean earphone = UnicornSettings.isEarphoneMode();
        choose(audio, earphone ? R.string.ysf_audio_play_by_speaker : R.string.ysf_audio_play_by_earphone);
        assertEquals(!earphone, UnicornSettings.isEarphoneMode());
        assertEquals(activity.getString(earphone ? R.string.ysf_audio_current_mode_is_speaker : R.string.ysf_audio_current_mode_is_earphone), ShadowToast.getTextOfLatestToast());

        choose(audio, R.string.ysf_audio_translate);
        // READ_EXTERNAL_STORAGE has not been granted yet, so translation stops at a permission
        // toast.
        assertEquals(activity.getString(R.string.ysf_no_permission_play_audio), ShadowToast.getTextOfLatestToast());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        choose(missing, R.string.ysf_audio_translate);
        assertEquals(activity.getString(R.string.ysf_no_permission_audio_error), ShadowToast.getTextOfLatestToast());
        // When the audio file is missing, only the chat fragment stays in the manager.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());

        choose(audio, R.string.ysf_audio_translate);
        assertEquals(MsgStatusEnum.read, stored(audio).getStatus());
        assertTrue(activity.getSupportFragmentManager().getFragments().get(1) instanceof TranslateFragment);
        // A successful translate marks the stored message read, adds a TranslateFragment as the
        // second fragment and hides the chat fragment.
        assertTrue(fragment.isHidden());
    }

    @Test
    public void fileDownloadShowsItsProgressInTheRow() throws IOException {
        File source = dir.newFile();
        // A 20000-byte source; target does not exist yet, so MessageBuilder gives the message
        // attach status def.
        Files.write(source.toPath(), new byte[20000]);
        File target = new File(dir.getRoot(), "download");
        IMMessage file = message(MsgTypeEnum.file, MsgDirectionEnum.In, "合同.pdf", new FileAttachment(source.toURI().toString(), target.getPath()));
        open(file);
        // Before the download the row shows the bare content.
        assertEquals("合同.pdf", ((TextView) listView.getChildAt(0)).getText().toString());

        choose(file, R.string.ysf_download_file);
        assertEquals(20000, target.length());
        assertEquals(AttachStatusEnum.transferred, row(file).getAttachStatus());
        assertEquals(AttachStatusEnum.transferred, stored(file).getAttachStatus());
        // After the download the row text gains " 100%".
        assertEquals("合同.pdf 100%", ((TextView) listView.getChildAt(0)).getText().toString());
    }

    @Test
    public void newMessageShowsTipOnlyWhenScrolledUpAndTouchCollapsesInput() {
        // Sixty rows, so the first and last rows cannot both be on screen, which the scroll
        // asserts below need.
        IMMessage[] history = new IMMessage[60];
        for (int i = 0; i < history.length; i++) {
            history[i] = message(MsgTypeEnum.text, MsgDirectionEnum.In, "消息 " + i, null);
        }
        open(history);
        assertTrue(ListViewUtil.isLastItemVisible(listView));

        // Scrolls to the top so the next arrival happens while the user is reading older messages.
        listView.setSelection(0);
        idle();
        IMMessage news = message(MsgTypeEnum.text, MsgDirectionEnum.In, "新消息", null);
        service.receiveMessage(news);
        idle();
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertTrue(controller.adapter.getItems().contains(news));
        // The new message is added to the list, but the list is not moved to it; the tip is shown
        // instead.
        assertFalse(ListViewUtil.isLastItemVisible(listView));

        // Clicking the tip hides it and brings the last row into view.
        tip.performClick();
        idle();
        assertEquals(View.GONE, tip.getVisibility());
        assertTrue(ListViewUtil.isLastItemVisible(listView));

        // At the bottom a new arrival keeps the tip hidden and the list stays at the end.
        service.receiveMessage(message(MsgTypeEnum.text, MsgDirectionEnum.In, "又一条", null));
        idle();
        assertEquals(View.GONE, tip.getVisibility());
        assertTrue(ListViewUtil.isLastItemVisible(listView));

        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (10, 10) must call the Container callback exactly once.
        listView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(1, collapsed);
    }
}
