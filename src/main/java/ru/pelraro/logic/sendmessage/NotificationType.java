/*
 * Maps each send state to the NotificationBuilder that renders it. buildNotification hands the
 * work to that builder and passes the constant itself along. ERROR and SKIPPABLE_ERROR each get
 * their own NotificationBuilderErrorType, and SENT and LOGOUT each get a NotificationBuilderEmpty.
 */
package ru.pelraro.logic.sendmessage;

import android.app.Notification;
import android.content.Context;

public enum NotificationType {

    /**
     * error sending message
     */
    ERROR(new NotificationBuilderErrorType()),

    /**
     * error sending message, but it can be skipped for now
     */
    SKIPPABLE_ERROR(new NotificationBuilderErrorType()),
    SENDING(new NotificationBuilderSendingType()),

    /**
     * message is waiting to be sent
     */
    WAITING(new NotificationBuilderWaitingType()),
    SENT(new NotificationBuilderEmpty()),
    LOGOUT(new NotificationBuilderEmpty()),
    OUTDATED(new NotificationBuilderOutdatedType());


    /**
     * Each builder is created once per constant when the enum loads, so any state it holds is
     * shared by every call for that type.
     */
    private NotificationBuilder mNotificationBuilder;

    NotificationType(NotificationBuilder builder) {
        mNotificationBuilder = builder;
    }

    public Notification buildNotification(Context context, NotificationHeader header, NotificationContext notificationContext, int notificationId) {
        // Passing this lets one builder class tell apart the types it serves, such as the two
        // error kinds.
        return getNotificationBuilder().build(context, this, header, notificationContext, notificationId);
    }

    protected NotificationBuilder getNotificationBuilder() {
        return mNotificationBuilder;
    }
}
