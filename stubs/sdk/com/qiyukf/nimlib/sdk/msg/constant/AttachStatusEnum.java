package com.qiyukf.nimlib.sdk.msg.constant;

/**
 * Stands in for the closed chat SDK's attachment transfer states.
 */
public enum AttachStatusEnum {
    def, transferring, transferred, fail
}
