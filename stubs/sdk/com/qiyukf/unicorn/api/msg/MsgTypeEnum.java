package com.qiyukf.unicorn.api.msg;

/**
 * Stands in for the closed chat SDK's message types.
 */
public enum MsgTypeEnum {
    text, audio, file, custom
}
