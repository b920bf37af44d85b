package com.qiyukf.unicorn.api.msg.attachment;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * Stands in for the closed chat SDK's file attachment: the file's address and its local path.
 */
public class FileAttachment implements MsgAttachment {

    private final String url;
    private final String path;

    public FileAttachment(String url, String path) {
        this.url = url;
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }
}
