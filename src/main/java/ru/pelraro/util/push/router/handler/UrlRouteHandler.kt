/*
 * Handles URL pushes. It sends the open-URL analytics request whenever the link extra exists.
 * Then, only if push_uri is present, it reports one kind of click, chosen by which extra the
 * intent carries. Message type takes precedence over promo push type, which takes precedence over
 * portal app id.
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

class UrlRouteHandler(
    private val context: Context,
    val logger: RedirectLogger
) : BaseHandler(
    navigationType = NotificationNavigationType.Url
) {
    override fun handle(intent: Intent) {
        logger.log("UrlRouteHandler handle")
        val openUrlAnalyticLink =
            intent.getStringExtra("EXTRA_PUSH_ANALYTIC_OPEN_URL")
        openUrlAnalyticLink?.let {
            AnalyticUrlRequest.execute(context, it)
        }
        // Without push_uri the method returns after the open-URL request, so no click analytics is
        // sent.
        intent.getStringExtra("push_uri") ?: return

        if (intent.hasExtra("push_message_type")) {
            // hasExtra can be true while getStringExtra still yields null. In that case the method
            // returns without trying the later branches.
            val pushType = intent.getStringExtra("push_message_type") ?: return

            MailAppDependencies.analytics(context).onClickPushMessageReceivedAnalytics(pushType)
            logger.log("push message type $pushType")
        } else if (intent.hasExtra("push_type")) {
            val pushType = intent.getStringExtra("push_type") ?: return
            logger.log("promote push handle")
            MailAppDependencies.analytics(context).sendPromotePushOpened(pushType)
        } else if (intent.hasExtra("portal_push_app_id")) {
            val appId = intent.getStringExtra("portal_push_app_id")!!
            val path = intent.getStringExtra("portal_push_path")
            val uri = Uri.parse(intent.getStringExtra("push_uri"))
            val campaign = intent.getStringExtra("portal_push_campaign")
            val email = intent.getStringExtra("portal_push_email")

            val notificationsSettings =
                ConfigurationRepository.from(context).configuration.portal.notifications
            val pushButtons: List<PortalPushButton>? =
                intent.getParcelableArrayListExtra("portal_push_buttons")
            // The resolver gets the parsed push_uri and any buttons, the same inputs the portal
            // action handler uses.
            val analyticsParams =
                PortalPushAnalyticParamsResolver(notificationsSettings).resolve(
                    uri,
                    pushButtons
                )
            logger.log("portal push with appid - $appId, path - $path")
            MailAppDependencies.analytics(context).onPortalPushClicked(
                appId,
                path,
                analyticsParams,
                campaign,
                email
            )
        }
    }
}
