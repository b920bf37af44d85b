package com.qiyukf.nim.uikit.common.media.audio;

/**
 * Told when a playback, or a chain of them, has ended.
 */
public interface AudioControlListener {

    void onEndPlay(Playable playable);
}
