package ru.pelraro.util.push

import android.app.Activity
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import ru.pelraro.util.log.Log
import ru.pelraro.util.push.ack.AckPushHandler

/**
 * Handles a screen opened from a notification: the notification it came from is removed.
 */
class AckPushProxyHandler(private val activity: Activity) : AckPushHandler {

    override fun handleAckPushIntent(intent: Intent?) {
        val notificationId = intent?.getIntExtra(EXTRA_NOTIFICATION_ID, -1) ?: -1
        if (notificationId != -1) {
            LOG.d("Opened from notification $notificationId")
            NotificationManagerCompat.from(activity).cancel(notificationId)
        }
    }

    private companion object {
        const val EXTRA_NOTIFICATION_ID = "auto_close_notificationId"
        val LOG: Log = Log.getLog(AckPushProxyHandler::class.java)
    }
}
