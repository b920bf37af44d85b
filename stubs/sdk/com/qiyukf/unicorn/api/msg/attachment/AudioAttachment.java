package com.qiyukf.unicorn.api.msg.attachment;

/**
 * Stands in for the closed chat SDK's audio attachment: a file that is played.
 */
public class AudioAttachment extends FileAttachment {

    public AudioAttachment(String url, String path) {
        super(url, path);
    }
}
