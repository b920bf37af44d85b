/*
 * Equality and hash use only the uuid, so a copy from copy() equals its original and is found by
 * indexOf and contains even after its status changes. clone is shallow, so a copy shares its
 * attachment object with the original.
 */
package com.qiyukf.nimlib.sdk.msg;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;
import com.qiyukf.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.api.msg.MsgStatusEnum;
import com.qiyukf.unicorn.api.msg.MsgTypeEnum;
import com.qiyukf.unicorn.api.msg.attachment.FileAttachment;

import java.io.File;
import java.util.UUID;

/**
 * Stands in for the closed chat SDK's MessageBuilder: makes messages with a new uuid. A received
 * message starts unread, a sent one success. The attachment counts as transferred when there is
 * none or its file is already at its path.
 */
public final class MessageBuilder {

    public static IMMessage createMessage(MsgTypeEnum type, MsgDirectionEnum direct, String content, MsgAttachment attachment) {
        Message message = new Message();
        message.uuid = UUID.randomUUID().toString();
        message.type = type;
        message.direct = direct;
        message.content = content;
        message.attachment = attachment;
        message.status = direct == MsgDirectionEnum.In ? MsgStatusEnum.unread : MsgStatusEnum.success;
        boolean local = !(attachment instanceof FileAttachment) || new File(((FileAttachment) attachment).getPath()).exists();
        message.attachStatus = local ? AttachStatusEnum.transferred : AttachStatusEnum.def;
        return message;
    }

    /**
     * A separate copy with the same uuid and values, as a store keeps it.
     */
    static IMMessage copy(IMMessage message) {
        return ((Message) message).clone();
    }

    private static final class Message implements IMMessage, Cloneable {

        String uuid;
        MsgTypeEnum type;
        MsgDirectionEnum direct;
        String content;
        MsgAttachment attachment;
        MsgStatusEnum status;
        AttachStatusEnum attachStatus;

        @Override
        public String getUuid() {
            return uuid;
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return type;
        }

        @Override
        public MsgDirectionEnum getDirect() {
            return direct;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public MsgAttachment getAttachment() {
            return attachment;
        }

        @Override
        public MsgStatusEnum getStatus() {
            return status;
        }

        @Override
        public void setStatus(MsgStatusEnum status) {
            this.status = status;
        }

        @Override
        public AttachStatusEnum getAttachStatus() {
            return attachStatus;
        }

        @Override
        public void setAttachStatus(AttachStatusEnum attachStatus) {
            this.attachStatus = attachStatus;
        }

        @Override
        public Message clone() {
            try {
                return (Message) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof IMMessage && uuid.equals(((IMMessage) o).getUuid());
        }

        @Override
        public int hashCode() {
            return uuid.hashCode();
        }
    }
}
