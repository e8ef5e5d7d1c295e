/*
 * A URL handler for geo: urls. It logs the url through a logger tagged MapUrlHandler, wraps the
 * url in a VIEW intent, passes the intent to the receiver and records an analytics event.
 */
package ru.pelraro.portal.app.adapter.web.handler

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import ru.pelraro.portal.app.adapter.analytics.Analytics
import ru.pelraro.portal.app.adapter.logger.Logger
import ru.pelraro.webcomponent.handler.BaseUrlHandler

internal class MapUrlHandler(
    receiver: IntentResultReceiver,
    private val analytics: Analytics,
    private val logger: Logger
) : BaseUrlHandler<IntentResultReceiver>(receiver) {

    companion object {
        private const val MAP_URL_PREFIX = "geo:"
    }

    private val mapLogger = logger.createLogger("MapUrlHandler")

    private val urlSchemes = listOf(MAP_URL_PREFIX)

    override fun handle(url: String) {
        mapLogger.debug("On handle map url = $url")
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            getResultReceiver().onIntentResult(intent)
            // The event is sent only after the receiver returns without throwing.
            analytics.send("MapUrlHandled_Event")
        } catch (e: ActivityNotFoundException) {
            mapLogger.debug("Not found activity for opening map", e)
        }
    }

    override fun getUrlPrefixes(): List<String> = urlSchemes
}
