package com.qiyukf.nim.uikit.session.audio;

import android.content.Context;

import com.qiyukf.nim.uikit.UIKit;
import com.qiyukf.nim.uikit.common.adapter.ListItemAdapter;
import com.qiyukf.nim.uikit.common.media.audio.AudioControlListener;
import com.qiyukf.nim.uikit.common.media.audio.BaseAudioControl;
import com.qiyukf.nim.uikit.common.util.storage.StorageUtil;
import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.msg.MsgService;
import com.qiyukf.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.api.msg.MsgStatusEnum;
import com.qiyukf.unicorn.api.msg.MsgTypeEnum;
import com.qiyukf.unicorn.api.msg.attachment.AudioAttachment;
import com.qiyukf.unicorn.util.ToastUtil;

import java.util.List;

/**
 * Plays audio messages through one shared instance. It can continue on to later unread incoming
 * audio messages in the same list.
 */
public class AudioMessagePlayer extends BaseAudioControl<IMMessage> {

    /**
     * Created lazily by getInstance. playNextUnread plays through it and plays nothing while it is
     * still null.
     */
    static AudioMessagePlayer instance = null;

    /**
     * continuous, adapter and currentMessage form the play context. setPlayContext(false, null,
     * null) clears all three together.
     */
    boolean continuous = false;
    ListItemAdapter adapter = null;
    IMMessage currentMessage = null;

    private AudioMessagePlayer(final Context context) {
        super(context);
    }

    /**
     * When the SD card is unavailable, this only shows a toast. An unread incoming audio message
     * is marked read, in memory and in storage, only when startAudio reports that playback
     * started.
     */
    private void playMessage(IMMessage message, int streamType, boolean firstTime, long delay) {
        if (StorageUtil.isSdcardAvailable()) {
            if (startAudio(new AudioMessagePlayable(message), streamType, firstTime, delay) && isUnreadIncomingAudio(message)) {
                message.setStatus(MsgStatusEnum.read);
                NIMClient.getService(MsgService.class).updateIMMessageStatus(message, false);
            }
        } else {
            ToastUtil.showLongToast(R.string.ysf_audio_record_sdcard_not_exist_error);
        }
    }

    /**
     * Searches from the position of message onward, so message itself counts if it is still
     * unread; if it is not in the list, the search starts at 0. Example: items [A, B unread
     * incoming audio, C] and message A plays B. Returns true only when a next message started.
     */
    static boolean playNextUnread(AudioMessagePlayer audioPlayer, ListItemAdapter adapter, IMMessage message) {
        boolean success = false;
        List<IMMessage> items = adapter.getItems();
        int startPos = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals(message)) {
                startPos = i;
                break;
            }
        }
        // -1 means no unread incoming audio at or after startPos. The context is then cleared, so
        // completion stops there.
        int pos = -1;
        for (int i = startPos; i < items.size(); i++) {
            if (isUnreadIncomingAudio(items.get(i))) {
                pos = i;
                break;
            }
        }

        if (pos == -1) {
            audioPlayer.setPlayContext(false, null, null);
        } else {
            IMMessage nextMessage = items.get(pos);
            AudioAttachment audio = (AudioAttachment) nextMessage.getAttachment();
            if (instance != null && audio != null) {
                if (nextMessage.getAttachStatus() != AttachStatusEnum.transferred) {
                    audioPlayer.setPlayContext(false, null, null);
                } else {
                    if (nextMessage.getStatus() != MsgStatusEnum.read) {
                        nextMessage.setStatus(MsgStatusEnum.read);
                        NIMClient.getService(MsgService.class).updateIMMessageStatus(nextMessage, false);
                    }
                    // Later messages start with firstTime false and no delay, unlike play(), which
                    // uses true and 500 ms.
                    instance.playMessage(nextMessage, audioPlayer.getStreamType(), false, 0);
                    // Moving currentMessage forward makes the next completion search from this
                    // message. Redrawing the list shows the new playing and read state.
                    audioPlayer.currentMessage = nextMessage;
                    adapter.notifyDataSetChanged();

                    success = true;
                }
            }
        }

        return success;
    }

    /**
     * All four must hold: audio type, incoming, attachment transferred and not yet read.
     */
    private static boolean isUnreadIncomingAudio(IMMessage message) {
        return message.getMsgType() == MsgTypeEnum.audio && message.getDirect() == MsgDirectionEnum.In && message.getAttachStatus() == AttachStatusEnum.transferred && message.getStatus() != MsgStatusEnum.read;
    }

    /**
     * Double-checked creation under the class lock, built with the UIKit context.
     */
    public static AudioMessagePlayer getInstance() {
        if (instance == null) {
            synchronized (AudioMessagePlayer.class) {
                if (instance == null) {
                    instance = new AudioMessagePlayer(UIKit.getContext());
                }
            }
        }
        return instance;
    }

    @Override
    protected final void setupPlayer(AudioControlListener audioControl) {
        audioPlayer.setOnPlayListener(new BasePlayerListener(audioPlayer, audioControl) {
            @Override
            public final void onCompletion() {
                // Only reacts while this listener is still the current one.
                if (isCurrentListener()) {
                    resetAudioController();
                    // Continues only when the whole play context is set. Completion is reported
                    // and play state reset only when nothing more was started, so a chain of
                    // messages reports one completion.
                    boolean stop = true;
                    if (continuous && adapter != null && currentMessage != null) {
                        stop = !playNextUnread(AudioMessagePlayer.this, adapter, currentMessage);
                    }

                    if (stop) {
                        notifyPlayCompleted(currentPlayable);
                        resetPlayState();
                    }
                }
            }

            @Override
            public final void onError(String error) {
                if (isCurrentListener()) {
                    super.onError(error);
                    // An error ends continuous mode, so no further message is picked up.
                    setPlayContext(false, null, null);
                }
            }

            @Override
            public final void onInterrupt() {
                if (isCurrentListener()) {
                    super.onInterrupt();
                    // An interrupt also ends continuous mode.
                    setPlayContext(false, null, null);
                }
            }
        });
    }

    public final void play(IMMessage message, int streamType) {
        // A first, user-started playback uses firstTime true and a 500 ms delay.
        playMessage(message, streamType, true, 500);
    }

    public final void setPlayContext(boolean continuous, ListItemAdapter adapter, IMMessage currentMessage) {
        this.continuous = continuous;
        this.adapter = adapter;
        this.currentMessage = currentMessage;
    }

    @Override
    public final void stop() {
        super.stop();
        // Stopping also ends continuous mode.
        setPlayContext(false, null, null);
    }

    public final IMMessage getPlayingMessage() {
        // Null when nothing is playing or the current playable does not wrap a message.
        return (isPlayingAudio() && currentPlayable instanceof AudioMessagePlayable) ? ((AudioMessagePlayable) currentPlayable).getMessage() : null;
    }

}
