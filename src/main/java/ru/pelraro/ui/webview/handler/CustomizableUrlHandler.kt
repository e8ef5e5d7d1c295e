/*
 * Wraps every URL under the configured schemes in an ACTION_VIEW intent and hands it to the
 * ResultReceiver to open, so the caller decides how the intent is started. A failure while
 * building the intent is logged, and the receiver is not called.
 */
package ru.pelraro.ui.webview.handler

import android.content.Intent
import android.net.Uri
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(
        logTag = "CustomizableUrlHandler",
        logLevel = Level.D
)
class CustomizableUrlHandler(urlSchemesForWebview: List<String>, receiver: ResultReceiver)
    : BaseUrlHandler<CustomizableUrlHandler.ResultReceiver>(receiver) {

    private val urlSchemes: List<String> = urlSchemesForWebview

    private val resultReceiver: ResultReceiver = receiver

    /**
     * The prefixes are exactly the scheme list given to the constructor, so an empty list declares
     * no prefixes.
     */
    override fun getUrlPrefixes(): List<String> = urlSchemes

    // Hands the URL over to the system as a VIEW intent
    override fun handleUrl(url: String?) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            receiver.openIntent(intent)
        } catch (e: Exception) {
            logger.e("Failed to process url!", e)
        }
    }

    interface ResultReceiver {
        fun openIntent(intent: Intent)
    }

    companion object {
        private val logger = Log.getLog(CustomizableUrlHandler::class.java)
    }
}
