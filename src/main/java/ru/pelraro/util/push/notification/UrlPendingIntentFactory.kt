/*
 * Builds the PendingIntent opened by a push notification carrying a URL. A configuration flag read
 * at construction picks the route. With the notification router on, the URL and ids go into
 * UrlIntentParams for UrlPendingIntentNavigator. Otherwise a broadcast intent for the
 * open-push-URL action is built and wrapped by PendingIntentCreator.
 */
package ru.pelraro.util.push.notification

import android.app.PendingIntent
import android.content.Context
import android.os.Bundle
import com.fly.app.mail.R
import ru.pelraro.android_utils.PendingIntentCreator
import ru.pelraro.android_utils.PendingIntentUtils
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.navigation.Navigator
import ru.pelraro.util.push.router.RedirectLogger
import ru.pelraro.util.push.router.navigation.UrlPendingIntentNavigator
import ru.pelraro.util.push.router.navigation.data.UrlIntentParams
import ru.pelraro.utils.Locator

class UrlPendingIntentFactory(
    val context: Context,
    logger: RedirectLogger
) {

    val isNotificationRouterEnabled =
        ConfigurationRepository.from(context).getConfiguration().isNotificationRouterEnabled
    /**
     * This is created on first use without locking. Since the flag is fixed per instance, only
     * this navigator or the one below is ever built.
     */
    private val urlFactory by lazy(LazyThreadSafetyMode.NONE) {
        UrlPendingIntentNavigator(context, logger)
    }
    private val navigator by lazy(LazyThreadSafetyMode.NONE) {
        Locator.from(context).locate(Navigator::class.java)
    }

    fun resolve(
        url: String,
        notificationId: Int,
        requestCode: Int,
        innerExtra: Bundle,
        outerExtra: Bundle
    ): PendingIntent? {
        return if (isNotificationRouterEnabled) {
            val intentParams = UrlIntentParams(
                url,
                notificationId, requestCode, PendingIntentUtils.getMutabilityFlag(), innerExtra
            )
            urlFactory.getPendingIntent(intentParams, outerExtra)
        } else {
            // The url argument is not put into this intent, so the receiver only gets what
            // outerExtra holds.
            val contentIntent = navigator.createIntentFromResId(R.string.action_open_push_url)
            contentIntent.putExtras(outerExtra)
            PendingIntentCreator.createBroadcastIntent(
                context, notificationId, contentIntent, PendingIntentUtils.getMutabilityFlag()
            )
        }
    }
}
