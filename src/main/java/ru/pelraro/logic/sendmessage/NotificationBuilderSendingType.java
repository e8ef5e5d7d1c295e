/*
 * Builds the ongoing progress notification shown while a message is sent or a draft is saved, on
 * the sending channel, with a big-text layout. A builder passed in through the context is updated
 * in place, so repeated calls can keep updating the same builder.
 */
package ru.pelraro.logic.sendmessage;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.fly.app.mail.R;

import ru.pelraro.util.push.NotificationChannels;
import ru.pelraro.util.push.NotificationChannelsCompat;

public class NotificationBuilderSendingType extends NotificationBuilder {

    private static final long serialVersionUID = 2380277603714484013L;

    @Override
    Notification build(Context context, NotificationType type, NotificationHeader header, NotificationContext notificationContext, int notificationId) {
        int stringMessageId = notificationContext.getDraft() ? R.string.mapp_save_draft_progress : R.string.notification_sending_message;
        NotificationCompat.Builder builder;
        // Actions are attached only to a newly made builder; a reused builder keeps the ones it
        // already has, and adding them again would append duplicate buttons.
        if (notificationContext.getBuilder() == null) {
            NotificationChannels channels = NotificationChannelsCompat.from(context);
            builder = new NotificationCompat.Builder(context, channels.getSendingChannelId());
            addActionsToBuilder(context, type, header, builder, getBaseActions(header), notificationId);
        } else {
            builder = notificationContext.getBuilder();
        }
        builder.setSmallIcon(R.drawable.ic_status_bar_send);
        builder.setColor(ContextCompat.getColor(context, R.color.contrast_primary));
        builder.setContentTitle(context.getString(stringMessageId));
        builder.setContentText(getNotificationSubText(context, header));
        builder.setOngoing(true);
        // Only the first post of this builder makes a sound or vibration; later updates stay
        // silent.
        builder.setOnlyAlertOnce(true);
        // The count is the maximum and the priority is the current step: for example, count 4 with
        // priority 1 shows a quarter-full bar, and a count of 0 shows an indeterminate bar.
        builder.setProgress(notificationContext.getCount(), notificationContext.getPriority(), notificationContext.getCount() == 0);
        addTimeToNotification(builder, header.getSendParamsId());
        builder.setPublicVersion(builder.build());

        return new NotificationCompat.BigTextStyle(builder)
                .setBigContentTitle(context.getString(stringMessageId))
                .bigText(getNotificationSubText(context, header))
                .setSummaryText(header.getLogin())
                .build();
    }
}
