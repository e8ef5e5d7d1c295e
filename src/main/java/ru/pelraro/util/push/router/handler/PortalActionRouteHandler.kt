/*
 * Handles taps on portal push buttons. The tapped button is found by matching its url against
 * push_uri in the portal_push_buttons list. That button decides whether the notification is closed
 * and which title is reported to analytics, along with the resolved parameters, campaign and
 * email. The open-URL analytics request is sent only when the button asks for it.
 */
package ru.pelraro.util.push.router.handler

import android.content.Context
import android.content.Intent
import android.net.Uri
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.portal.app.adapter.notifications.PortalPushButton
import ru.pelraro.util.push.AnalyticUrlRequest
import ru.pelraro.util.push.PortalPushAnalyticParamsResolver
import ru.pelraro.util.push.router.RedirectLogger
import ru.pelraro.util.push.router.navigation.NotificationNavigationType

class PortalActionRouteHandler(
    private val context: Context,
    private val logger: RedirectLogger,
) : BaseHandler(navigationType = NotificationNavigationType.PortalAction) {
    /**
     * Falls back to the base id when there is no push_uri or no matching button. A matching button
     * with closesNotification false yields -1, which the composite handler treats as keeping the
     * notification open.
     */
    override fun getNotificationIdForClose(intent: Intent): Int {
        (intent.getStringExtra("push_uri"))?.let { uri ->
            intent.getParcelableArrayListExtra<PortalPushButton>("portal_push_buttons")
                ?.firstOrNull { it.url == uri }
        }?.let {
            return if (it.closesNotification) {
                super.getNotificationIdForClose(intent)
            } else {
                logger.log("don't close notification bar")
                -1
            }
        } ?: return super.getNotificationIdForClose(intent)
    }

    override fun handle(intent: Intent) {
        logger.log("PortalActionRouteHandler handle")

        (intent.getStringExtra("push_uri"))?.let { pushUri ->
            val uri = Uri.parse(pushUri)
            // portal_push_app_id must be present before the !! on the next line runs; a missing
            // uri.path is reported as "unknown" below.
            if (intent.hasExtra("portal_push_app_id")) {
                val appId = intent.getStringExtra("portal_push_app_id")!!
                val campaign = intent.getStringExtra("portal_push_campaign")
                val email = intent.getStringExtra("portal_push_email")

                // The settings are read from the app configuration at tap time.
                val notificationsSettings =
                    ConfigurationRepository.from(context).configuration.portal.notifications
                val pushButtons =
                    intent.getParcelableArrayListExtra<PortalPushButton>("portal_push_buttons")

                // Parameters are resolved from the full button list, even when no button matches
                // below.
                val analyticsParams =
                    PortalPushAnalyticParamsResolver(notificationsSettings).resolve(
                        uri,
                        pushButtons
                    )
                // With duplicate urls this picks the last matching button, whereas
                // getNotificationIdForClose picks the first. When nothing matches, neither click
                // analytics nor the open-URL request is sent.
                pushButtons?.lastOrNull { it.url == pushUri }?.also { button ->

                    MailAppDependencies.analytics(context).onPortalPushButtonClicked(
                        appId, button.title, uri.path
                            ?: "unknown",
                        analyticsParams, campaign, email
                    )
                    logger.log("portal pulse clicked")

                    if (button.sendsOpenUrlAnalytics) {
                        intent.getStringExtra("EXTRA_PUSH_ANALYTIC_OPEN_URL")
                            ?.let { openUrlAnalyticLink ->
                                AnalyticUrlRequest.execute(context, openUrlAnalyticLink)
                            }
                    }
                }
            }
        }
    }
}
