/*
 * Connects page JavaScript to native code through three calls: error, log and event. When page
 * events are enabled, error and log truncate their input, write it to the log, and send it to
 * analytics if the tag matches the configured pattern. Some error messages also trigger the AMP
 * fallback listener. Events run on the main thread, on the callbacks that subscribe registered
 * under each event name, so the listener map is only used from the main thread.
 */
package ru.pelraro.ui.webview

import android.content.Context
import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import androidx.annotation.MainThread
import androidx.core.content.ContextCompat
import org.json.JSONObject
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.config.MailWebViewEventsConfig
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logCategory = "WebView")
class WebEventsInterface(
        private val context: Context,
        private val config: MailWebViewEventsConfig,
        private val ampListener: AmpListener?
) {
    companion object {
        private val LOG = Log.getLog(WebEventsInterface::class.java)
    }

    interface AmpListener {
        fun onAmpError()
    }

    /**
     * Maps each event name to its callbacks in the order they were added. Adding the same callback
     * twice makes it run twice.
     */
    private val listeners = HashMap<String, MutableList<(data: String) -> Unit>>()

    /**
     * Values of the JSON "type" field that count as AMP errors.
     */
    private val errorTypes: Set<String>
        get() = setOf(
                "js",
                "timeout",
                "validation",
                "message_parse",
                "lib_untrusted")


    @MainThread
    fun subscribe(event: String, callback: (data: String) -> Unit) {
        if (listeners[event] == null) {
            listeners[event] = mutableListOf()
        }
        listeners[event]!! += callback
    }

    /**
     * 0 - tag
     * 1 - message
     */
    @JavascriptInterface
    @Keep
    fun error(tag: String?, message: String?) {
        if (config.isPageEventsEnabled()) {
            val checkedTag = truncate(tag, 100)
            val truncatedMessage = truncate(message, 4076)
            LOG.e(checkedTag, truncatedMessage)
            // This check uses the raw tag, not the truncated one. The message must contain JSON
            // whose type is in errorTypes, for example 'fail {"type":"timeout"}'.
            if (ampListener != null && config.ampFallbackLogTags.contains(tag)
                    && isErrorType(extractType(message))) {
                ampListener.onAmpError()
            }
            // The truncated tag must match the whole pattern. It becomes the only analytics key,
            // with the truncated message as its value.
            if (config.getUrlPattern().matcher(checkedTag).matches()) {
                val params: MutableMap<String, String> = HashMap()
                params[checkedTag] = truncatedMessage
                MailAppDependencies.analytics(context).webviewInterfaceError(params)
            }
        }
    }

    /**
     * 0 - tag
     * 1 - message
     */
    @JavascriptInterface
    @Keep
    fun log(tag: String?, message: String?) {
        if (config.isPageEventsEnabled()) {
            val checkedTag = truncate(tag, 100)
            val truncatedMessage = truncate(message, 4076)
            LOG.d(checkedTag, truncatedMessage)
            if (config.getUrlPattern().matcher(checkedTag).matches()) {
                val params: MutableMap<String, String> = HashMap()
                params[checkedTag] = truncatedMessage
                MailAppDependencies.analytics(context).webviewInterfaceLog(params)
            }
        }
    }


    /**
     * 0 - eventName
     * 1 - data
     */
    @JavascriptInterface
    @Keep
    fun event(event: String, data: String) {
        // JavaScript interface calls arrive on a background thread, so dispatch is moved to the
        // main executor, the same thread subscribe uses. Event names with no listeners are
        // ignored.
        ContextCompat.getMainExecutor(context).execute {
            listeners[event]?.forEach {
                it.invoke(data)
            }
        }
    }

    private fun isErrorType(type: String): Boolean = errorTypes.contains(type)

    /**
     * Null or empty input gives "". Longer input keeps only the first length characters, so a
     * 150-character tag keeps 100.
     */
    private fun truncate(value: String?, length: Int): String =
            when {
                value.isNullOrEmpty() -> ""
                value.length > length -> value.substring(0, length)
                else -> value
            }

    private fun extractType(value: String?): String {
        if (value == null) return ""
        val start = value.indexOfFirst { it == '{' }
        val end = value.indexOfLast { it == '}' }
        // Uses the text from the first '{' to the last '}'. If there is no '{', or every '}' comes
        // before it, the result is "". A parse failure or a missing type also gives "".
        if (start == -1 || end < start) {
            return ""
        }
        val json = value.substring(start, end + 1)
        return try {
            JSONObject(json)
                    .optString("type", "")
        } catch (e: Exception) {
            LOG.e("Corrupted JSON", e)
            ""
        }
    }
}
