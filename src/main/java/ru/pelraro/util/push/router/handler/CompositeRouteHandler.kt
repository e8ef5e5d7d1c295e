/*
 * Dispatches a tapped push intent. It offers the intent to the calendar, URL and portal-action
 * handlers in list order and lets the first one that claims it run. It then applies shared effects
 * and finally redirects. The shared step can remove a profile on the main thread when an account
 * change is requested. It also closes the tapped notification using the id the matched handler
 * picks, or the raw extra when no handler matched. The redirect runs whether or not a handler
 * matched.
 */
package ru.pelraro.util.push.router.handler

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationManagerCompat
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.util.push.router.RedirectLogger
import ru.pelraro.util.push.router.redirect.RedirectAction

class CompositeRouteHandler(
    private val context: Context,
    private val logger: RedirectLogger,
    val redirectHandler: RedirectAction,
) : PushRouteHandler {

    /**
     * Order matters: find stops at the first handler whose navigation type matches, so later
     * handlers never see that intent.
     */
    private val handlers =
        listOf(
            CalendarRouteHandler(context, logger),
            UrlRouteHandler(context, logger),
            PortalActionRouteHandler(context, logger),
        )

    fun closeNotificationWithCheck(notificationId: Int) {
        if (notificationId != -1) {
            NotificationManagerCompat.from(context).cancel(notificationId)
            logger.log("Close notification")
            // Below Android 12 the broadcast also closes open system dialogs such as the
            // notification shade. From S onward the call is skipped.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                context.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
            }
        }
    }

    override fun handle(intent: Intent) {

        logger.log("uuid: ${intent.action}")

        val handler = handlers.find {
            it.handleRoute(intent)
        }

        logger.log("navigationType handled: ${handler?.navigationType}")

        handleGlobalState(intent, handler)
        handleRedirect(intent)
    }

    fun handleGlobalState(
        intent: Intent,
        handler: BaseHandler?
    ) {
        val extras = intent.getBundleExtra("intent_extras")
        // change account
        extras?.getBoolean("extra_change_account", false)?.let { accountChange ->
            if (accountChange) {
                extras.getString("account_login")?.let { login ->
                    Handler(Looper.getMainLooper()).post {
                        val manager = CommonDataManager.getInstance(context)
                        manager.findProfileByLogin(login)?.let { profile ->
                            logger.log("Change account globally")
                            manager.removeProfile(profile)
                        }
                    }
                }
            }
        }

        // notification close
        val notificationId = handler?.getNotificationIdForClose(intent) ?: intent.getIntExtra("auto_close_notificationId", -1)
        closeNotificationWithCheck(notificationId)
    }

    fun handleRedirect(intent: Intent) {
        redirectHandler.redirect(intent)
    }
}
