package ru.pelraro.util.push.router.mapper

import android.content.Context
import android.net.Uri
import java.util.concurrent.TimeUnit
import ru.pelraro.logic.navigation.Navigator
import ru.pelraro.logic.navigation.executor.AppContextExecutor
import ru.pelraro.portal.app.adapter.routing.PendingAction
import ru.pelraro.util.push.calendar.Action
import ru.pelraro.util.push.calendar.payload.AttachPayload
import ru.pelraro.util.push.calendar.payload.MessagePayload
import ru.pelraro.util.push.calendar.payload.Payload
import ru.pelraro.util.push.calendar.payload.UrlPayload
import ru.pelraro.util.push.router.RedirectLogger
import ru.pelraro.util.push.router.navigation.data.CalendarIntentParams
import ru.pelraro.utils.Locator

/**
 * Turns a calendar push's payload into the action its tap runs: a message or an attachment opens in
 * the mail app through its portal links (MailApp/openMessage, MailApp/openAttach), a url is resolved
 * like any other link. An invalid or unknown payload gives no action.
 */
class CalendarActionDelegate(
    private val context: Context,
    private val executor: AppContextExecutor,
    private val params: CalendarIntentParams,
    private val logger: RedirectLogger
) {

    fun map(payload: Payload): PendingAction? {
        val link = when {
            !payload.isValid() -> null
            payload.action == Action.MESSAGE -> mailLink("openMessage", payload)
            payload.action == Action.ATTACH -> mailLink("openAttach", payload)
            payload.action == Action.URL -> payload.getMetaData(UrlPayload.KEY_URL)
            else -> null
        }
        logger.log("calendar action", "${payload.action} -> $link")
        return link?.let {
            Locator.from(context).locate(Navigator::class.java).navigate(it)
                .getOrThrow(8, TimeUnit.SECONDS)
                .createPendingAction(executor, params.requestCode, params.flags)
        }
    }

    private fun mailLink(path: String, payload: Payload): String =
        Uri.Builder().scheme("portal").authority("MailApp").appendPath(path)
            .appendQueryParameter("messageID", payload.getMetaData(MessagePayload.KEY_MESSAGE_ID))
            .apply { payload.getMetaData(AttachPayload.KEY_ATTACH_ID)?.let { appendQueryParameter("attachID", it) } }
            .build().toString()
}
