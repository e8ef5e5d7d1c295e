/*
 * Builds the tappable buttons for an outgoing-message notification. Each constant turns the
 * message header, notification type and notification id into a one-shot service PendingIntent for
 * this app's package, then wraps it in a NotificationCompat action with an icon and a label. The
 * notification builders choose which constants to show, and some also reuse an action's intent as
 * the tap target of the whole notification. The two cancel variants send identical extras and
 * differ only in their intent action and a debug log line.
 */
package ru.pelraro.logic.sendmessage;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.fly.app.mail.R;

import ru.pelraro.android_utils.PendingIntentCreator;
import ru.pelraro.android_utils.PendingIntentUtils;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "NotificationAction")
public enum NotificationAction {
    CANCEL_WITH_EDIT {
        @Override
        NotificationCompat.Action create(Context context, NotificationHeader header, NotificationType type, int notificationId) {
            // The request code is the hash of the unique message id, so each message's
            // PendingIntent is kept apart from the others; two ids with the same hash would map to
            // one PendingIntent. FLAG_ONE_SHOT lets the intent fire only once.
            PendingIntent pendingIntent = PendingIntentCreator.createServiceIntent(context,
                    header.getUniqMessageId().hashCode(),
                    new Intent("com.fly.app.mail.EDIT_NEW_MAIL")
                            .putExtra("sending_message_id", header.getUniqMessageId())
                            .putExtra("params_id", header.getSendParamsId())
                            .putExtra("notification_type", type)
                            .putExtra("account", header.getLogin())
                            .putExtra("notification_id", notificationId)
                            .putExtra("extra_send_type", header.getSendMessageType())
                            .setPackage(context.getPackageName()),
                    PendingIntent.FLAG_ONE_SHOT | PendingIntentUtils.getMutabilityFlag(false));

            Log.getLog(NotificationAction.class).d("EmptyLogin cancel with edit action, login: " + header.getLogin());

            return new NotificationCompat.Action.Builder(R.drawable.ic_notification_cancel,
                    context.getString(R.string.notification_action_cancel), pendingIntent).build();
        }
    },
    CANCEL {
        @Override
        NotificationCompat.Action create(Context context, NotificationHeader header, NotificationType type, int notificationId) {

            // Sends the same extras as CANCEL_WITH_EDIT under a different action; getBaseActions
            // picks this one for redirected messages.
            PendingIntent pendingIntent = PendingIntentCreator.createServiceIntent(context,
                    header.getUniqMessageId().hashCode(),
                    new Intent("com.fly.app.mail.CANCEL_MAIL")
                            .putExtra("sending_message_id", header.getUniqMessageId())
                            .putExtra("params_id", header.getSendParamsId())
                            .putExtra("notification_type", type)
                            .putExtra("account", header.getLogin())
                            .putExtra("notification_id", notificationId)
                            .putExtra("extra_send_type", header.getSendMessageType())
                            .setPackage(context.getPackageName()),
                    PendingIntent.FLAG_ONE_SHOT | PendingIntentUtils.getMutabilityFlag(false));

            return new NotificationCompat.Action.Builder(R.drawable.ic_notification_cancel,
                    context.getString(R.string.notification_action_cancel), pendingIntent).build();
        }
    },
    RETRY {
        @Override
        NotificationCompat.Action create(Context context, NotificationHeader header, NotificationType type,
                int notificationId) {
            // Unlike the cancel actions, this intent carries only the type, the account and the
            // notification id, with no message id, params id or send-type extras.
            PendingIntent pendingIntent = PendingIntentCreator.createServiceIntent(context,
                            header.getUniqMessageId().hashCode(),
                            new Intent("com.fly.app.mail.RETRY_MAIL")
                                    .putExtra("notification_type", type)
                                    .putExtra("account", header.getLogin())
                                    .putExtra("notification_id", notificationId)
                                    .setPackage(context.getPackageName()),
                            PendingIntentUtils.getMutabilityFlag(false) | PendingIntent.FLAG_ONE_SHOT);

            // The label string comes from another module's R class, not from this app's R.
            return new NotificationCompat.Action.Builder(R.drawable.ic_notification_try_again,
                    context.getString(com.vk.search.R.string.retry), pendingIntent).build();
        }
    };

    /**
     * May be called several times for one notification: addActionsToBuilder calls it twice per
     * action, and the error and outdated builders call it again to take the intent for the
     * notification body.
     */
    abstract NotificationCompat.Action create(Context context, NotificationHeader header,
                                              NotificationType type, int notificationId);
}
