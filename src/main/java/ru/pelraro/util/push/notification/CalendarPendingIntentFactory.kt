/*
 * Builds the PendingIntent for a calendar push notification, picking one of two routes by a
 * configuration flag read once when the factory is created. With the notification router on, the
 * inputs are packed into CalendarIntentParams for CalendarPendingIntentNavigator. Otherwise a
 * broadcast intent for the calendar receiver action is built and wrapped by PendingIntentCreator.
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
import ru.pelraro.util.push.calendar.payload.Payload
import ru.pelraro.util.push.router.RedirectLogger
import ru.pelraro.util.push.router.navigation.CalendarPendingIntentNavigator
import ru.pelraro.util.push.router.navigation.data.CalendarIntentParams
import ru.pelraro.utils.Locator

internal class CalendarPendingIntentFactory(
    private val context: Context,
    logger: RedirectLogger
) {

    /**
     * This is read only at construction, so a configuration change affects only factories created
     * afterwards.
     */
    private val isNotificationRouterEnabled =
        ConfigurationRepository.from(context).getConfiguration().isNotificationRouterEnabled
    /**
     * This is created lazily without locking. Because the flag is fixed per instance, only this
     * navigator or the one below is ever built.
     */
    private val calendarNavigator by lazy(LazyThreadSafetyMode.NONE) {
        CalendarPendingIntentNavigator(context, logger)
    }
    private val navigator by lazy(LazyThreadSafetyMode.NONE) {
        Locator.from(context).locate(Navigator::class.java)
    }

    fun resolve(
        account: String,
        payload: Payload?,
        eventUrl: String?,
        notificationId: Int,
        requestCode: Int,
        innerExtra: Bundle,
        outerExtra: Bundle
    ): PendingIntent? {
        return if (isNotificationRouterEnabled) {
            val params = CalendarIntentParams(
                account, payload, eventUrl,
                notificationId, requestCode, PendingIntentUtils.getMutabilityFlag(), innerExtra
            )
            calendarNavigator.getPendingIntent(params, outerExtra)
        } else {
            // On this branch payload, eventUrl, requestCode and innerExtra go unused, so the
            // receiver sees only what outerExtra carries.
            val contentIntent = navigator.createIntentFromResId(R.string.action_open_calendar_push_receiver)
                .apply {
                    putExtras(outerExtra)
                }
            PendingIntentCreator.createBroadcastIntent(
                context, notificationId, contentIntent, PendingIntentUtils.getMutabilityFlag()
            )
        }
    }
}
