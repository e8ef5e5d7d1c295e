/*
 * Builder whose build ignores all its arguments and returns null, so its caller gets no
 * Notification object.
 */
package ru.pelraro.logic.sendmessage;

import android.app.Notification;
import android.content.Context;

public class NotificationBuilderEmpty extends NotificationBuilder {

    private static final long serialVersionUID = -5645292530819473763L;

    @Override
    Notification build(Context context, NotificationType type, NotificationHeader header, NotificationContext notificationContext, int notificationId) {
        // return null with empty implementation
        return null;
    }
}
