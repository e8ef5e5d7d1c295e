/*
 * Bridges page JavaScript to native code. When page events are enabled, error and log truncate the
 * tag and message, write them to a logger named by the tag, and send them to analytics if the tag
 * matches the configured pattern. event posts to the main thread and calls every callback
 * subscribed under that name. subscribe must stay on the main thread, because dispatch reads the
 * same unsynchronized HashMap there.
 */
package ru.pelraro.portal.app.adapter.web

import android.content.Context
import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import androidx.annotation.MainThread
import androidx.core.content.ContextCompat
import ru.pelraro.portal.app.adapter.analytics.Analytics
import ru.pelraro.portal.app.adapter.logger.Logger
import ru.pelraro.portal.app.adapter.web.config.WebViewEventsConfig

open class WebEventsInterfaceImpl(
    private val context: Context,
    private val eventsConfig: WebViewEventsConfig,
    private val logger: Logger,
    private val analytics: Analytics
) : WebEventsInterface {
    /**
     * Holds callbacks per event name in subscription order, and duplicates are kept, so a callback
     * subscribed twice runs twice.
     */
    private val listeners = HashMap<String, MutableList<(data: String) -> Unit>>()

    @MainThread
    override fun subscribe(event: String, callback: (data: String) -> Unit) {
        if (listeners[event] == null) {
            listeners[event] = mutableListOf()
        }
        listeners[event]!!.add(callback)
    }

    // Эти два метода вызываются из JS через JavaScriptInterface
    @JavascriptInterface
    @Keep
    fun error(tag: String?, message: String?) {
        if (!eventsConfig.isPageEventsEnabled()) {
            return
        }
        // The tag is capped at 100 characters and the message at 4076, and null becomes empty; for
        // example, a 5000-character message keeps its first 4076.
        val truncatedTag = truncate(tag, 100)
        val truncatedMessage = truncate(message, 4076)
        logger.createLogger(truncatedTag).error(message = truncatedMessage)

        // matches() requires the pattern to cover the whole truncated tag, and analytics then
        // receives a one-entry map of tag to message.
        if (eventsConfig.getUrlPattern().matcher(truncatedTag).matches()) {
            analytics.send(EVENT_ERROR, hashMapOf(truncatedTag to truncatedMessage))
        }
    }

    @JavascriptInterface
    @Keep
    fun log(tag: String?, message: String?) {
        if (!eventsConfig.isPageEventsEnabled()) {
            return
        }
        val truncatedTag = truncate(tag, 100)
        val truncatedMessage = truncate(message, 4076)
        logger.createLogger(truncatedTag).debug(message = truncatedMessage)

        if (eventsConfig.getUrlPattern().matcher(truncatedTag).matches()) {
            analytics.send(EVENT_LOG, hashMapOf(truncatedTag to truncatedMessage))
        }
    }

    @JavascriptInterface
    @Keep
    fun event(event: String, data: String) {
        // JavaScript interface calls arrive on a WebView background thread, so dispatch is posted
        // to the main executor to keep the listener map single-threaded.
        ContextCompat.getMainExecutor(context).execute { dispatchEvent(event, data) }
    }

    private fun truncate(value: String?, maxLength: Int): String {
        return when {
            value.isNullOrEmpty() -> ""
            value.length > maxLength -> value.substring(0, maxLength)
            else -> value
        }
    }

    private fun dispatchEvent(event: String, data: String) {
        // An event with no subscribers is ignored.
        listeners[event]?.forEach { it.invoke(data) }
    }

    private companion object {
        const val EVENT_LOG = "WebviewInterface_log"
        const val EVENT_ERROR = "WebviewInterface_error"
    }
}
