/*
 * Builds the notification shown when sending a message or saving a draft fails. It posts on the
 * sending channel with an error icon and a big-text layout. The context flags choose the tap
 * behaviour and buttons: a silent failure opens the account check screen with no buttons;
 * otherwise a quiet failure retries on tap and a persistent one reopens the message for editing.
 * Retry is added as a button only when the failure is not persistent.
 */
package ru.pelraro.logic.sendmessage;

import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.fly.app.mail.R;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.util.push.NotificationChannels;
import ru.pelraro.util.push.NotificationChannelsCompat;

public class NotificationBuilderErrorType extends NotificationBuilder {

    private static final long serialVersionUID = 5078537493954232536L;

    @Override
    Notification build(Context context, NotificationType type, NotificationHeader header, NotificationContext notificationContext, int notificationId) {
        NotificationChannels channels = NotificationChannelsCompat.from(context);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channels.getSendingChannelId());
        builder.setSmallIcon(R.drawable.ic_status_bar_error);
        builder.setColor(ContextCompat.getColor(context, R.color.contrast_primary));

        int messageSendingErrorString = notificationContext.getDraft() ? R.string.notification_draft_sending_error : R.string.notification_sending_error;

        // A non-empty context tag replaces the recipient-and-subject line as the body text.
        CharSequence tag = TextUtils.isEmpty(notificationContext.getTag()) ? getNotificationSubText(context, header) : notificationContext.getTag();
        builder.setContentTitle(context.getString(messageSendingErrorString));
        builder.setContentText(tag);
        builder.setSubText(header.getLogin());

        List<NotificationAction> actionsList = new ArrayList<>(getBaseActions(header));
        if (!notificationContext.getPersistent()) {
            actionsList.add(NotificationAction.RETRY);
        }

        // Silent takes priority over quiet and persistent; when neither quiet nor persistent is
        // set, tapping the body does nothing and only the buttons act.
        if (notificationContext.getSilent()) {
            builder.setContentIntent(createOnNoAuthIntent(context, header.getLogin()));
            builder.setAutoCancel(true);
        } else {
            if (notificationContext.getQuiet()) {
                builder.setContentIntent(NotificationAction.RETRY.create(context, header, type, notificationId).getActionIntent());
            } else if (notificationContext.getPersistent()) {
                builder.setContentIntent(NotificationAction.CANCEL_WITH_EDIT.create(context, header, type, notificationId).getActionIntent());
            }

            addActionsToBuilder(context, type, header, builder, actionsList, notificationId);
        }
        addTimeToNotification(builder, header.getSendParamsId());
        // This snapshot of the plain builder, taken before the big-text style is applied, is the
        // public version shown on a secure lock screen.
        builder.setPublicVersion(builder.build());

        return new NotificationCompat.BigTextStyle(builder)
                .setBigContentTitle(context.getString(messageSendingErrorString))
                .bigText(tag)
                .setSummaryText(header.getLogin()).build();
    }
}
