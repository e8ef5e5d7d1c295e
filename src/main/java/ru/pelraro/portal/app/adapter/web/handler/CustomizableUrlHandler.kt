/*
 * A URL handler for a prefix list supplied at construction. Each handled url is wrapped as a VIEW
 * intent and passed to the receiver.
 */
package ru.pelraro.portal.app.adapter.web.handler

import android.content.Intent
import android.net.Uri
import ru.pelraro.portal.app.adapter.logger.Logger
import ru.pelraro.webcomponent.handler.BaseUrlHandler

internal class CustomizableUrlHandler(
    private val eventsLogger: Logger,
    private val urlSchemesForWebview: List<String>,
    receiver: IntentResultReceiver
) : BaseUrlHandler<IntentResultReceiver>(receiver) {

    override fun handle(url: String) {
        // Any exception from parsing or from the receiver is logged and swallowed, so handle never
        // throws.
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            getResultReceiver().onIntentResult(intent)
        } catch (e: Exception) {
            eventsLogger.error("Failed to process url!", e)
        }
    }

    override fun getUrlPrefixes(): List<String> = urlSchemesForWebview
}
