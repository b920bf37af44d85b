package com.qiyukf.nimlib.sdk.msg.attachment;

/**
 * Stands in for the closed chat SDK's attachment type: whatever a message carries besides text.
 */
public interface MsgAttachment {
}
