package com.qiyukf.nim.uikit.common.media.audio;

/**
 * Something BaseAudioControl can play: an audio file by its path.
 */
public interface Playable {

    String getPath();
}
