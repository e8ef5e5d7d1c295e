/*
 * Builds the ongoing notification for a message queued to send on the sending channel. The title
 * depends on the context's draft flag, and the text and summary come from the header. It adds the
 * inherited base actions plus RETRY and a time taken from the send-params id. It snapshots a plain
 * public version before wrapping the builder in an expandable big-text style.
 */
package ru.pelraro.logic.sendmessage;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.fly.app.mail.R;

import java.util.ArrayList;

import ru.pelraro.util.push.NotificationChannelsCompat;

public class NotificationBuilderWaitingType extends NotificationBuilder {

    private static final long serialVersionUID = -2830911065197272533L;

    @Override
    Notification build(Context context, NotificationType notificationType, NotificationHeader notificationHeader, NotificationContext notificationContext, int notificationId) {
        String channelId = NotificationChannelsCompat.from(context).getSendingChannelId();

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setSmallIcon(R.drawable.ic_status_bar_send);
        builder.setColor(ContextCompat.getColor(context, R.color.contrast_primary));
        // A draft context picks the draft-specific title. The same id is reused for the expanded
        // title below.
        int titleId = notificationContext.getDraft()
                ? R.string.notification_waiting_for_send_draft
                : R.string.notification_waiting_for_send;
        builder.setContentTitle(context.getString(titleId));
        CharSequence subText = getNotificationSubText(context, notificationHeader);
        builder.setContentText(subText);
        // Ongoing keeps the notification from being swiped away while the message still waits.
        builder.setOngoing(true);
        ArrayList<NotificationAction> actions = getBaseActions(notificationHeader);
        // RETRY is appended to whatever base actions the header yields, so it comes after them in
        // the list passed on.
        actions.add(NotificationAction.RETRY);
        addActionsToBuilder(context, notificationType, notificationHeader, builder, actions, notificationId);
        addTimeToNotification(builder, notificationHeader.getSendParamsId());

        // creating public version
        Notification publicNotification = builder.build();
        // The public version is built before the big-text style is attached, so a locked screen
        // shows only the plain title and text.
        builder.setPublicVersion(publicNotification);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle(builder);
        // In the expanded view the login goes in the summary line, and the body repeats the
        // collapsed sub text.
        bigTextStyle.setBigContentTitle(context.getString(titleId)).bigText(subText).setSummaryText(notificationHeader.getLogin());
        // The styled build of the same builder is returned, carrying the public version set above.
        return bigTextStyle.build();
    }
}
