/*
 * Serializable snapshot of a queued send: account login, recipients, subject, ids, and the send
 * type and reason. The private constructor leaves from as the only way in, so each header mirrors
 * one persisted send-params record. The builders read it for text, actions and the send-params id.
 */
package ru.pelraro.logic.sendmessage;

import java.io.Serializable;

import ru.pelraro.data.entities.SendMessagePersistParamsImpl;
import ru.pelraro.logic.cmd.sendmessage.SendMessageReason;
import ru.pelraro.logic.cmd.sendmessage.SendMessageType;

class NotificationHeader implements Serializable {
    private final String mLogin;
    private final String mBc;
    private final String mCc;
    private final String mTo;
    private final String mSubject;
    private final long mSendParamsId;
    private final String mUniqMessageId;
    private final SendMessageType mSendMessageType;
    private final SendMessageReason mSendMessageReason;

    private NotificationHeader(String login, String subject, String uniqMessageId,
                               String to, String cc, String bc, long sendParamsId,
                               SendMessageType sendMessageType, SendMessageReason sendMessageReason) {
        mLogin = login;
        mSubject = subject;
        mUniqMessageId = uniqMessageId;
        mTo = to;
        mCc = cc;
        mBc = bc;
        mSendParamsId = sendParamsId;
        mSendMessageType = sendMessageType;
        mSendMessageReason = sendMessageReason;
    }

    /**
     * Maps record getters to fields. getGeneratedParamId becomes the unique message id, getId
     * becomes the long send-params id, and getBcc feeds the field exposed again by getBcc.
     */
    public static NotificationHeader from(SendMessagePersistParamsImpl persistParams) {
        return new NotificationHeader(persistParams.getLogin(),
                persistParams.getSubject(),
                persistParams.getGeneratedParamId(),
                persistParams.getTo(), persistParams.getCc(),
                persistParams.getBcc(),
                persistParams.getId(),
                persistParams.getSendMessageType(),
                persistParams.getSendMessageReason());
    }

    public String getBcc() {
        return mBc;
    }

    public String getCc() {
        return mCc;
    }

    public String getLogin() {
        return mLogin;
    }

    public SendMessageReason getSendMessageReason() {
        return mSendMessageReason;
    }

    public SendMessageType getSendMessageType() {
        return mSendMessageType;
    }

    /**
     * The waiting-type builder passes this id to addTimeToNotification.
     */
    public long getSendParamsId() {
        return mSendParamsId;
    }

    public String getSubject() {
        return mSubject;
    }

    public String getTo() {
        return mTo;
    }

    public String getUniqMessageId() {
        return mUniqMessageId;
    }
}
