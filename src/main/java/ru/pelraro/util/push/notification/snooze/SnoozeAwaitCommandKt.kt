/*
 * Builds the snooze button for a calendar push notification. The button fires a broadcast to
 * SnoozeBroadcastReceiver that carries the notification id and the push itself. Its label depends
 * on whether the push already has actions of its own.
 */
@file:JvmName("SnoozeAwaitCommandKt")

package ru.pelraro.util.push.notification.snooze

import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.fly.app.mail.R
import ru.pelraro.android_utils.PendingIntentCreator
import ru.pelraro.android_utils.PendingIntentUtils
import ru.pelraro.util.push.calendar.CalendarNotificationPush

internal fun CalendarNotificationPush.getSnoozeAction(context: Context, notificationId: Int): NotificationCompat.Action {
    // These extra keys must match the ones SnoozeBroadcastReceiver reads back, and the cast sends
    // the whole push as a Parcelable.
    val notificationPI = Intent(context, SnoozeBroadcastReceiver::class.java).apply {
        action = context.getString(R.string.action_snooze_calendar_push_receiver)
        putExtra("auto_close_notificationId", notificationId)
        putExtra("calendar_notification_push", this@getSnoozeAction as android.os.Parcelable)
    }.run {
        // The notification id doubles as the request code, so pushes with different ids get
        // separate pending intents.
        PendingIntentCreator.createBroadcastIntent(
            context,
            notificationId,
            this,
            PendingIntentUtils.getMutabilityFlag()
        )
    }

    // An empty actions list picks the for-hour label; any existing action picks the not-now label.
    val title = if (actions.isEmpty()) {
        context.getString(R.string.snooze_notification_button_for_hour)
    } else {
        context.getString(R.string.snooze_notification_button_not_now)
    }

    return NotificationCompat.Action(0, title, notificationPI)
}
