package ru.pelraro.portal.app.adapter.notifications

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import ru.pelraro.portal.app.adapter.logger.Logger

/**
 * Keeps one notification channel per portal app (Android O and later).
 */
@TargetApi(Build.VERSION_CODES.O)
class PortalNotificationsChannelsManagerImpl(
    context: Context,
    private val logger: Logger
) {

    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** Creates the channel unless it exists; an existing channel keeps the user's choices. */
    fun createChannel(channelId: String, name: CharSequence) {
        if (notificationManager.getNotificationChannel(channelId) == null) {
            logger.log("Creating notification channel $channelId")
            notificationManager.createNotificationChannel(
                NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
    }

    /** False when the channel is missing or the user has silenced it completely. */
    fun isChannelEnabled(channelId: String): Boolean =
        notificationManager.getNotificationChannel(channelId)
            ?.let { it.importance != NotificationManager.IMPORTANCE_NONE } ?: false
}
