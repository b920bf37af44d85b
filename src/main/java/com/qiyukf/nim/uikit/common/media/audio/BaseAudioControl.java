package com.qiyukf.nim.uikit.common.media.audio;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;

/**
 * Plays one Playable at a time, each through a new AudioPlayer. A subclass puts its listener on
 * every new player in setupPlayer. Audio counts as playing from startAudio until it has ended.
 */
public abstract class BaseAudioControl<T> {

    protected final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The current playback's player, null when none.
     */
    protected AudioPlayer audioPlayer;
    protected Playable currentPlayable;
    private AudioControlListener audioControlListener;
    private int streamType = AudioManager.STREAM_MUSIC;

    protected BaseAudioControl(Context context) {
        this.context = context;
    }

    public void setAudioControlListener(AudioControlListener audioControlListener) {
        this.audioControlListener = audioControlListener;
    }

    /**
     * Starts playable on streamType after delayMs. firstTime marks a playback the user started: one
     * still playing is stopped first. False when the playable has no file to play.
     */
    protected boolean startAudio(Playable playable, int streamType, boolean firstTime, long delayMs) {
        String path = playable.getPath();
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return false;
        }
        if (firstTime && audioPlayer != null) {
            audioPlayer.stop();
        }
        this.streamType = streamType;
        currentPlayable = playable;
        final AudioPlayer player = new AudioPlayer(path, streamType);
        audioPlayer = player;
        setupPlayer(audioControlListener);
        handler.postDelayed(player::start, delayMs);
        return true;
    }

    protected abstract void setupPlayer(AudioControlListener audioControlListener);

    protected int getStreamType() {
        return streamType;
    }

    public boolean isPlayingAudio() {
        return audioPlayer != null;
    }

    public void stop() {
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
    }

    /**
     * Lets go of the ended player, so its listener is no longer the current one.
     */
    protected void resetAudioController() {
        audioPlayer = null;
    }

    protected void resetPlayState() {
        currentPlayable = null;
    }

    /**
     * Listens to one player and ends the playback when that player is still the current one.
     */
    public class BasePlayerListener implements AudioPlayer.OnPlayListener {

        protected final AudioPlayer listenPlayer;
        protected final AudioControlListener audioControlListener;

        public BasePlayerListener(AudioPlayer listenPlayer, AudioControlListener audioControlListener) {
            this.listenPlayer = listenPlayer;
            this.audioControlListener = audioControlListener;
        }

        public boolean isCurrentListener() {
            return listenPlayer == audioPlayer;
        }

        @Override
        public void onCompletion() {
            end();
        }

        @Override
        public void onError(String error) {
            end();
        }

        @Override
        public void onInterrupt() {
            end();
        }

        protected void notifyPlayCompleted(Playable playable) {
            if (audioControlListener != null) {
                audioControlListener.onEndPlay(playable);
            }
        }

        private void end() {
            if (isCurrentListener()) {
                resetAudioController();
                notifyPlayCompleted(currentPlayable);
                resetPlayState();
            }
        }
    }
}
