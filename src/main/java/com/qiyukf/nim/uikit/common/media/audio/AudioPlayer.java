package com.qiyukf.nim.uikit.common.media.audio;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one file once through a MediaPlayer and reports how it ended: completed, failed or
 * stopped. Each ending is reported once; a stopped player does not start again.
 */
public class AudioPlayer {

    public interface OnPlayListener {
        void onCompletion();

        void onError(String error);

        void onInterrupt();
    }

    private final String path;
    private final int streamType;
    private MediaPlayer mediaPlayer;
    private OnPlayListener listener;
    private boolean ended;

    public AudioPlayer(String path, int streamType) {
        this.path = path;
        this.streamType = streamType;
    }

    public void setOnPlayListener(OnPlayListener listener) {
        this.listener = listener;
    }

    void start() {
        if (ended) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(streamType);
        mediaPlayer.setOnCompletionListener(mp -> {
            release();
            listener.onCompletion();
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            release();
            listener.onError("MediaPlayer error " + what);
            return true;
        });
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException | RuntimeException e) {
            release();
            listener.onError(String.valueOf(e.getMessage()));
        }
    }

    /**
     * Stops a pending or running playback and reports it to onInterrupt.
     */
    public void stop() {
        if (!ended) {
            release();
            listener.onInterrupt();
        }
    }

    private void release() {
        ended = true;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
