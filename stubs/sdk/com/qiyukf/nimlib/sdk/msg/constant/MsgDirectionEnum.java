package com.qiyukf.nimlib.sdk.msg.constant;

/**
 * Stands in for the closed chat SDK's message directions: Out is sent by this user, In received.
 */
public enum MsgDirectionEnum {
    Out, In
}
