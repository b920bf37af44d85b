/*
 * Wraps one message so the audio player can ask for its file path; the message itself stays
 * available to callers through getMessage.
 */
package com.qiyukf.nim.uikit.session.audio;

import com.qiyukf.nim.uikit.common.media.audio.Playable;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.api.msg.attachment.AudioAttachment;

/**
 * An audio message as a Playable: its attachment's local file.
 */
public class AudioMessagePlayable implements Playable {

    private final IMMessage message;

    public AudioMessagePlayable(IMMessage message) {
        this.message = message;
    }

    public IMMessage getMessage() {
        return message;
    }

    @Override
    public String getPath() {
        // A null attachment fails instanceof just like a non-audio one, so both give a null path
        // instead of throwing.
        return message.getAttachment() instanceof AudioAttachment ? ((AudioAttachment) message.getAttachment()).getPath() : null;
    }
}
