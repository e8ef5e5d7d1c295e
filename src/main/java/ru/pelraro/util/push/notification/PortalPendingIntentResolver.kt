/*
 * Builds the PendingIntent for a portal push notification or one of its buttons. With the
 * notification router on, the deep link is rewritten with query parameters taken from outerExtra
 * and the matching button. It is then passed with the buttons and navigation type to
 * PortalPendingIntentNavigator. Otherwise a broadcast intent for the given action resource is
 * created. The router flag is read once per instance, so each instance only ever takes one branch.
 */
package ru.pelraro.util.push.notification

import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.annotation.StringRes
import ru.pelraro.android_utils.PendingIntentCreator
import ru.pelraro.android_utils.PendingIntentUtils
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.navigation.Navigator
import ru.pelraro.portal.app.adapter.notifications.PortalPushButton
import ru.pelraro.util.push.router.RedirectLogger
import ru.pelraro.util.push.router.navigation.NotificationNavigationType
import ru.pelraro.util.push.router.navigation.PortalPendingIntentNavigator
import ru.pelraro.util.push.router.navigation.data.PortalIntentParams
import ru.pelraro.utils.Locator

class PortalPendingIntentResolver(
    private val context: Context,
    private val logger: RedirectLogger
) {

    val isNotificationRouterEnabled = ConfigurationRepository.from(context)
        .getConfiguration().isNotificationRouterEnabled
    /**
     * This is lazy without synchronization, so a resolver is meant to be used from a single
     * thread.
     */
    private val portalNavigator by lazy(LazyThreadSafetyMode.NONE) {
        PortalPendingIntentNavigator(context, logger)
    }
    private val navigator by lazy(LazyThreadSafetyMode.NONE) {
        Locator.from(context).locate(Navigator::class.java)
    }

    fun resolve(
        deepLink: String,
        buttons: List<PortalPushButton>?,
        @StringRes actionResourceId: Int,
        type: NotificationNavigationType,
        notificationId: Int,
        requestCode: Int,
        innerExtra: Bundle,
        outerExtra: Bundle
    ): PendingIntent? {
        return if (isNotificationRouterEnabled) {
            val destinationUri = Uri.parse(deepLink)
            // This defaults to -1 when the extra is missing, and that -1 is then the value
            // appended as notification_id.
            val autoCloseNotificationId = outerExtra.getInt("auto_close_notificationId", -1)
            // The link is rewritten when an app id extra exists or it has a path. A link with
            // neither, such as an opaque URI, passes through unchanged.
            val url =
                if (outerExtra.containsKey("portal_push_app_id") || destinationUri.path != null) {
                    outerExtra.getString("portal_push_campaign")
                    var updatedDeepLinkUri = destinationUri.buildUpon()
                    outerExtra.getString("portal_push_email")?.let{ email ->
                        updatedDeepLinkUri = updatedDeepLinkUri.appendQueryParameter("email", email)
                    }
                    // The button is matched by exact string equality with the unmodified deepLink.
                    // A button url that differs only in encoding or parameters finds no match and
                    // adds no notification_id.
                    val button = buttons?.find { it.url == deepLink }
                    if (button != null) {
                        // the notification id is passed on so the target can close the notification
                        if (!button.closesNotification) {
                            updatedDeepLinkUri = updatedDeepLinkUri.appendQueryParameter("notification_id",
                            autoCloseNotificationId.toString())
                        }
                    }
                    updatedDeepLinkUri.build().toString()
                } else {
                    destinationUri.toString()
                }
            val intentParams =
                PortalIntentParams(
                    url, buttons,
                    notificationId, requestCode, PendingIntentUtils.getMutabilityFlag(), innerExtra, type
                )
            portalNavigator.getPendingIntent(intentParams, outerExtra)
        } else {
            // Only outerExtra reaches the receiver here; deepLink, buttons, type, requestCode and
            // innerExtra are unused on this branch.
            val contentIntent = navigator.createIntentFromResId(actionResourceId).putExtras(outerExtra)
            PendingIntentCreator.createBroadcastIntent(
                context, notificationId, contentIntent, PendingIntentUtils.getMutabilityFlag()
            )
        }
    }

    companion object {
        const val PORTAL_ACTION_REQUEST_ID = 2
        const val PORTAL_URL_REQUEST_ID = 1
    }

}
