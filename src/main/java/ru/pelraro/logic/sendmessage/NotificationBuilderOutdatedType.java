/*
 * Builds a plain notification on the info channel with the waiting-for-approval title and the
 * recipient-and-subject line as its text. It reads none of the context flags and adds no big-text
 * style.
 */
package ru.pelraro.logic.sendmessage;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.fly.app.mail.R;

import ru.pelraro.util.push.NotificationChannels;
import ru.pelraro.util.push.NotificationChannelsCompat;

public class NotificationBuilderOutdatedType extends NotificationBuilder {

    private static final long serialVersionUID = -5914402968391261062L;

    @Override
    Notification build(Context context, NotificationType type, NotificationHeader header, NotificationContext notificationContext, int notificationId) {
        NotificationChannels channels = NotificationChannelsCompat.from(context);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channels.getInfoChannelId());
        // Read through Resources, which gives the same string as context.getString.
        String title = context.getResources().getString(R.string.waiting_for_approval);
        CharSequence tag = getNotificationSubText(context, header);
        // There are no action buttons: tapping fires the same one-shot intent as the
        // cancel-with-edit button, and auto-cancel then removes the notification.
        return builder.setSmallIcon(R.drawable.ic_status_bar_error)
                .setContentTitle(title)
                .setColor(ContextCompat.getColor(context, R.color.contrast_primary))
                .setContentText(tag)
                .setAutoCancel(true)
                .setContentIntent(NotificationAction.CANCEL_WITH_EDIT.create(context, header, type, notificationId).getActionIntent())
                .build();
    }
}
