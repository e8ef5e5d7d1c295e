/*
 * Turns a calendar push's parameters into a pending action for the shared navigator base. A
 * payload is mapped by the calendar action delegate. Without a payload, the event URL is resolved
 * through the base class's blocking URL lookup. With neither, the failure goes to the logger and
 * to analytics and null is returned, so getPendingIntent yields no PendingIntent.
 */
package ru.pelraro.util.push.router.navigation

import android.content.Context
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeoutException
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.logic.navigation.executor.AppContextExecutor
import ru.pelraro.portal.app.adapter.routing.PendingAction
import ru.pelraro.util.push.router.RedirectLogger
import ru.pelraro.util.push.router.mapper.CalendarActionDelegate
import ru.pelraro.util.push.router.navigation.data.CalendarIntentParams

class CalendarPendingIntentNavigator(val context: Context, logger: RedirectLogger) : PendingIntentNavigator<CalendarIntentParams>(context, logger) {

    /**
     * Sends the same message to the analytics calendar-push-click error event and to the redirect
     * logger.
     */
    private fun sendErrorLog(errorMsg: String) {
        MailAppDependencies.analytics(context).sendCalendarPushClickedError(errorMsg)
        logger.log(errorMsg)
    }

    @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
    override fun execute(contextExecutor: AppContextExecutor, data: CalendarIntentParams): PendingAction? {
        // Branch order matters: when both payload and eventUrl are set, only the payload is used
        // and eventUrl is ignored.
        return when {
            data.payload != null -> {
                val action = CalendarActionDelegate(context, contextExecutor, data, logger)
                        .map(data.payload)
                logger.log("calendar navigator", "data.payload = ${data.payload} and result pending is $action")

                action
            }
            data.eventUrl != null -> {
                // findPathFor waits up to 8 seconds. A timeout or failed lookup is thrown out of
                // execute, and getPendingIntent catches it and returns null.
                val action = findPathFor(data.eventUrl)
                        .createPendingAction(contextExecutor, data.requestCode, data.flags)
                logger.log("calendar navigator", "data.eventUrl = ${data.eventUrl} and result pending is $action")
                action
            }
            else -> {
                val errorMsg = "Push has not any actions and eventUrl"
                logger.log("calendar navigator", "no event")
                sendErrorLog(errorMsg)
                null
            }
        }
    }
}
