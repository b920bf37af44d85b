/*
 * Drives AudioMessagePlayer on empty temporary files that Robolectric's ShadowMediaPlayer treats
 * as one-second media. Each message goes through NIMClient's MsgService so its stored status can
 * be read back. setUp clears the singleton so each test gets a fresh player, and it records every
 * Playable passed to the audio control listener in ended. Time moves only through elapse(), which
 * idles the main looper. So the gap before the next message and each second of playback happen
 * only when a test asks.
 */
package com.qiyukf.nim.uikit.session.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.os.Environment;
import android.os.Looper;

import com.qiyukf.nim.uikit.UIKit;
import com.qiyukf.nim.uikit.common.adapter.ListItemAdapter;
import com.qiyukf.nim.uikit.common.media.audio.Playable;
import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.msg.MessageBuilder;
import com.qiyukf.nimlib.sdk.msg.MsgService;
import com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.api.msg.MsgStatusEnum;
import com.qiyukf.unicorn.api.msg.MsgTypeEnum;
import com.qiyukf.unicorn.api.msg.attachment.AudioAttachment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The audio player marks what it plays read, goes on to the next unread incoming audio, stops. */
@RunWith(RobolectricTestRunner.class)
public class AudioMessagePlayerTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private final MsgService service = NIMClient.getService(MsgService.class);
    private final List<Playable> ended = new ArrayList<>();
    private AudioMessagePlayer player;

    @Before
    public void setUp() {
        UIKit.init(RuntimeEnvironment.getApplication());
        // Clearing the singleton drops any play context a previous test left behind.
        AudioMessagePlayer.instance = null;
        player = AudioMessagePlayer.getInstance();
        player.setAudioControlListener(ended::add);
        // Storage is mounted, so play does not take the no-SD-card path that the second test turns
        // on.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** A stored audio message of one second. */
    private IMMessage audio(MsgDirectionEnum direct) throws IOException {
        File file = dir.newFile();
        // MediaInfo(1000, 0) gives the path a 1000 ms duration and no preparation delay, while the
        // file itself stays empty.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        IMMessage message = MessageBuilder.createMessage(MsgTypeEnum.audio, direct, "语音", new AudioAttachment(null, file.getPath()));
        // Stores the message, so queryMessageList finds it.
        service.receiveMessage(message);
        return message;
    }

    private MsgStatusEnum stored(IMMessage message) {
        List<IMMessage> history = service.queryMessageList();
        // indexOf matches by equals and returns the stored copy. Its status shows whether a change
        // was saved, not only set on the object in hand.
        return history.get(history.indexOf(message)).getStatus();
    }

    private static void elapse(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void playsEachUnreadIncomingAudioInTurnThenClearsTheContext() throws IOException {
        IMMessage first = audio(MsgDirectionEnum.In);
        IMMessage sent = audio(MsgDirectionEnum.Out);
        IMMessage next = audio(MsgDirectionEnum.In);
        // The outgoing message sits between the two incoming ones, so the chain has to skip it.
        ListItemAdapter adapter = new ListItemAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(first, sent, next)));

        player.play(first, AudioManager.STREAM_MUSIC);
        player.setPlayContext(true, adapter, first);
        assertEquals(MsgStatusEnum.read, first.getStatus());
        assertEquals(MsgStatusEnum.read, stored(first));
        assertSame(first, player.getPlayingMessage());

        elapse(1600); // 500 ms delay, then one second of audio
        assertEquals(MsgStatusEnum.read, next.getStatus());
        assertEquals(MsgStatusEnum.read, stored(next));
        // The outgoing message was skipped and keeps its status.
        assertEquals(MsgStatusEnum.success, sent.getStatus());
        assertSame(next, player.getPlayingMessage());
        // The listener is not called while the chain goes on.
        assertEquals(0, ended.size());

        // The second message ends with nothing after it, so the chain stops, clears its context
        // and calls the listener once.
        elapse(1100);
        assertNull(player.getPlayingMessage());
        assertFalse(player.continuous);
        assertNull(player.adapter);
        assertEquals(1, ended.size());
    }

    @Test
    public void stopEndsTheChainAndNoSdCardOnlyToasts() throws IOException {
        IMMessage first = audio(MsgDirectionEnum.In);
        IMMessage next = audio(MsgDirectionEnum.In);
        player.play(first, AudioManager.STREAM_MUSIC);
        player.setPlayContext(true, new ListItemAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(first, next))), first);
        // 600 ms is still inside the first message's second of audio.
        elapse(600);
        player.stop();
        assertNull(player.getPlayingMessage());
        assertNull(player.adapter);
        assertEquals(1, ended.size());
        // The chain does not resume after a stop: the next message stays unread.
        elapse(2000);
        assertEquals(MsgStatusEnum.unread, next.getStatus());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // With storage removed, play only shows the toast and changes nothing.
        player.play(next, AudioManager.STREAM_MUSIC);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ysf_audio_record_sdcard_not_exist_error), ShadowToast.getTextOfLatestToast());
        assertEquals(MsgStatusEnum.unread, next.getStatus());
        assertNull(player.getPlayingMessage());
    }
}
