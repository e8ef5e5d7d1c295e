/*
 * Immutable snapshot of one send's progress: notification context and type, progress counter,
 * account login, notification id, send type, parameter record id and sending message id. The
 * constructor stamps the creation time from the system clock. SendingMessageSnackBarUpdater uses
 * that stamp to drop stale SENT notices. The nested Builder collects fields through chained
 * setters, and build hands them to the constructor.
 */
package ru.pelraro.logic.content;

import androidx.annotation.Nullable;

import ru.pelraro.logic.cmd.sendmessage.SendMessageType;
import ru.pelraro.logic.sendmessage.NotificationContext;
import ru.pelraro.logic.sendmessage.NotificationType;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "SendMessageProgressDetachableStatus")
public class SendMessageProgressDetachableStatus {

    private final NotificationContext context;
    /**
     * Milliseconds since the epoch at construction; compared with a delay to decide whether a SENT
     * status is still fresh enough to show.
     */
    private final long timestamp;
    private final NotificationType notificationType;
    /**
     * SendingMessageSnackBarUpdater shows a count only when this exceeds 1, and the count is
     * progress minus one, so a value of 3 shows 2.
     */
    private final int progress;
    private final String login;
    private final int notificationId;
    private final SendMessageType sendType;
    private final long paramsId;
    private final String sendingMessageId;

    /**
     * Parameter order differs from field order: paramsId and sendingMessageId come before
     * sendType, and Builder.build passes them in this order.
     */
    public SendMessageProgressDetachableStatus(NotificationContext context,
                                               NotificationType notificationType,
                                               int progress, String login,
                                               int notificationId,
                                               long paramsId, String sendingMessageId,
                                               SendMessageType sendType) {
        this.context = context;
        this.notificationType = notificationType;
        this.progress = progress;
        this.login = login;
        this.notificationId = notificationId;
        this.sendType = sendType;
        this.paramsId = paramsId;
        this.sendingMessageId = sendingMessageId;
        this.timestamp = System.currentTimeMillis();
    }

    public static Builder builder() {
        return new Builder();
    }

    public long getTimestamp() {
        return timestamp;
    }

    public NotificationType getNotificationType() {
        return notificationType;
    }

    public String getLogin() {
        return login;
    }

    public int getProgress() {
        return progress;
    }

    public NotificationContext getContext() {
        return context;
    }

    public int getNotificationId() {
        return notificationId;
    }

    /**
     * Nullable because the Builder leaves sendType null unless setSendType is called.
     */
    @Nullable
    public SendMessageType getSendType() {
        return sendType;
    }

    /**
     * Reports only the context and notification type, under labels that differ from the field
     * names.
     */
    @Override
    public String toString() {
        return "Status{" +
                "mNotificationContext=" + context +
                ", mCurrentOperationStatus=" + notificationType +
                '}';
    }

    public long getParamsId() {
        return paramsId;
    }

    public String getSendingMessageId() {
        return sendingMessageId;
    }

    /**
     * build performs no checks: any field not set keeps its default of null, 0 or 0L, and the
     * timestamp is taken when build runs, not when the setters ran.
     */
    public static class Builder {

        private NotificationType notificationType;
        private int progress;
        private NotificationContext context;
        private String login;
        private int notificationId;
        private SendMessageType sendType;
        private String sendingMessageId;
        private long paramsId;

        public Builder setLogin(String login) {
            // Logs every login passed in at debug level before storing it, null included.
            Log.getLog(SendMessageProgressDetachableStatus.class).d("EmptyLogin status builder setLogin, login: " + login);
            this.login = login;
            return this;
        }

        public SendMessageProgressDetachableStatus build() {
            return new SendMessageProgressDetachableStatus(context, notificationType, progress, login,
                    notificationId, paramsId, sendingMessageId, sendType );
        }

        public Builder setNotificationType(NotificationType notificationType) {
            this.notificationType = notificationType;
            return this;
        }

        public Builder setProgress(int progress) {
            this.progress = progress;
            return this;
        }

        public Builder setContext(NotificationContext context) {
            this.context = context;
            return this;
        }

        public Builder setNotificationId(int notificationId) {
            this.notificationId = notificationId;
            return this;
        }

        public Builder setSendType(SendMessageType sendType) {
            this.sendType = sendType;
            return this;
        }

        public Builder setParamsId(long paramsId) {
            this.paramsId = paramsId;
            return this;
        }

        public Builder setSendingMessageId(String sendingMessageId) {
            this.sendingMessageId = sendingMessageId;
            return this;
        }
    }
}
