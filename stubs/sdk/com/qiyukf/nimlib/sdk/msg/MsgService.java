package com.qiyukf.nimlib.sdk.msg;

import com.qiyukf.nimlib.sdk.Observer;
import com.qiyukf.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.qiyukf.nimlib.sdk.msg.model.AttachmentProgress;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.api.msg.MsgStatusEnum;
import com.qiyukf.unicorn.api.msg.attachment.FileAttachment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the closed chat SDK's message service and its server: an in-memory history that
 * keeps its own copy of each message, in arrival order. Observers are told on the caller's thread.
 */
public class MsgService {

    private final Map<String, IMMessage> history = new LinkedHashMap<>();
    private final List<Observer<IMMessage>> receiveObservers = new ArrayList<>();
    private final List<Observer<AttachmentProgress>> progressObservers = new ArrayList<>();

    public void observeReceiveMessage(Observer<IMMessage> observer, boolean register) {
        if (register) {
            receiveObservers.add(observer);
        } else {
            receiveObservers.remove(observer);
        }
    }

    public void observeAttachmentProgress(Observer<AttachmentProgress> observer, boolean register) {
        if (register) {
            progressObservers.add(observer);
        } else {
            progressObservers.remove(observer);
        }
    }

    /**
     * The stored history, as copies.
     */
    public synchronized List<IMMessage> queryMessageList() {
        List<IMMessage> list = new ArrayList<>();
        for (IMMessage message : history.values()) {
            list.add(MessageBuilder.copy(message));
        }
        return list;
    }

    /**
     * Stands in for the server delivering a message: it is stored and the receive observers are
     * told.
     */
    public void receiveMessage(IMMessage message) {
        synchronized (this) {
            history.put(message.getUuid(), MessageBuilder.copy(message));
        }
        for (Observer<IMMessage> observer : new ArrayList<>(receiveObservers)) {
            observer.onEvent(message);
        }
    }

    /**
     * Sends a message, or sends it again when resend is true. The stand-in server takes every
     * message, so it is stored with status success.
     */
    public synchronized void sendMessage(IMMessage message, boolean resend) {
        message.setStatus(MsgStatusEnum.success);
        history.put(message.getUuid(), MessageBuilder.copy(message));
    }

    /**
     * Writes the message's status into the stored copy. notify would tell status observers; the
     * stand-in has none.
     */
    public synchronized void updateIMMessageStatus(IMMessage message, boolean notify) {
        IMMessage stored = history.get(message.getUuid());
        if (stored != null) {
            stored.setStatus(message.getStatus());
        }
    }

    public synchronized void deleteChattingHistory(IMMessage message) {
        history.remove(message.getUuid());
    }

    /**
     * Copies the attachment from its url to its path in 8 KB steps and tells the progress
     * observers after each. The attach status goes transferring, then transferred, or fail on an
     * I/O error. thumb asks for a thumbnail only; the stand-in has none and fetches the file.
     */
    public void downloadAttachment(IMMessage message, boolean thumb) {
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        message.setAttachStatus(AttachStatusEnum.transferring);
        try {
            URLConnection connection = new URL(attachment.getUrl()).openConnection();
            long total = connection.getContentLengthLong();
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(attachment.getPath())) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    for (Observer<AttachmentProgress> observer : new ArrayList<>(progressObservers)) {
                        observer.onEvent(new AttachmentProgress(message.getUuid(), done, Math.max(total, done)));
                    }
                }
            }
            message.setAttachStatus(AttachStatusEnum.transferred);
        } catch (IOException e) {
            message.setAttachStatus(AttachStatusEnum.fail);
        }
        synchronized (this) {
            IMMessage stored = history.get(message.getUuid());
            if (stored != null) {
                stored.setAttachStatus(message.getAttachStatus());
            }
        }
    }
}
