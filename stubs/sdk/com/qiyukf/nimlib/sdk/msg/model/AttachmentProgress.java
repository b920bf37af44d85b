package com.qiyukf.nimlib.sdk.msg.model;

/**
 * Stands in for the closed chat SDK's transfer progress of one message's attachment.
 */
public class AttachmentProgress {

    private final String uuid;
    private final long transferred;
    private final long total;

    public AttachmentProgress(String uuid, long transferred, long total) {
        this.uuid = uuid;
        this.transferred = transferred;
        this.total = total;
    }

    public String getUuid() {
        return uuid;
    }

    public long getTransferred() {
        return transferred;
    }

    public long getTotal() {
        return total;
    }
}
