/*
 * Handles calendar push taps. It first fires the open-URL analytics request if one is present. It
 * then reports the clicked calendar action from the serialized payload, and reports a plain push
 * click when an event URL exists.
 */
package ru.pelraro.util.push.router.handler

import android.content.Context
import android.content.Intent
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.util.push.AnalyticUrlRequest
import ru.pelraro.util.push.calendar.payload.Payload
import ru.pelraro.util.push.router.RedirectLogger
import ru.pelraro.util.push.router.navigation.NotificationNavigationType

class CalendarRouteHandler(
    private val context: Context,
    private val logger: RedirectLogger
) : BaseHandler(
    navigationType = NotificationNavigationType.Calendar
) {
    override fun handle(intent: Intent) {
        logger.log("CalendarRouteHandler handle")

        val eventUrl = intent.getStringExtra("push_uri")
        val payload =
            intent.getSerializableExtra("calendar_actions") as Payload?
        val openUrlAnalyticLink =
            intent.getStringExtra("EXTRA_PUSH_ANALYTIC_OPEN_URL")
        // This runs before and apart from the payload and URL checks, so the analytics link is
        // sent even when both are absent.
        openUrlAnalyticLink?.let {
            AnalyticUrlRequest.execute(context, it)
        }
        payload?.let {
            val action = it.action
            logger.log("sendCalendarPushActionClicked with payload: ${action.name} and metadata ${it.getAllMetaData()}")
            MailAppDependencies.analytics(context).sendCalendarPushActionClicked(
                action.name,
                it.getAllMetaData().toString()
            )
        }
        // The event URL is only logged and counted here. Any navigation is left to the redirect
        // step of the composite handler.
        eventUrl?.let {
            logger.log("sendCalendarPushActionClicked eventUrl: $it")
            MailAppDependencies.analytics(context).sendCalendarPushClicked()
        }
    }
}
