package com.qiyukf.unicorn.api.msg;

/**
 * Stands in for the closed chat SDK's message states.
 */
public enum MsgStatusEnum {
    unread, read, success, fail
}
