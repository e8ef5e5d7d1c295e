/*
 * Parses a QR-scan request URL from the web page and passes its values to the ResultReceiver. The
 * callback URL and the target parameter name must both be present and non-blank; the help URL and
 * the refresh event name are passed along as they are. A request that lacks either required value
 * is only logged. Any exception while parsing is logged rather than thrown, so the receiver is
 * called at most once per URL.
 */
package ru.pelraro.ui.webview.handler

import android.net.Uri
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(
        logTag = "BarcodeScannerUrlHandler",
        logLevel = Level.D
)
class BarcodeScannerUrlHandler(receiver: ResultReceiver) : BaseUrlHandler<BarcodeScannerUrlHandler.ResultReceiver>(receiver) {

    override fun getUrlPrefixes(): List<String> = listOf("internal-api://qr/scan")

    override fun handleUrl(url: String) {
        logger.i("URL has been handled!")
        try {
            val uri = Uri.parse(url)

            val callbackUrl = uri.getQueryParameter(KEY_CALLBACK_URL)

            if (callbackUrl == null || callbackUrl.isBlank()) {
                logger.w("Callback URL is missing!")
                return
            }

            val targetParamName = uri.getQueryParameter(KEY_TARGET_PARAM_NAME)

            if (targetParamName == null || targetParamName.isBlank()) {
                logger.w("Target param name is missing!")
                return
            }

            // The help URL and the refresh event are optional and reach the receiver as null when
            // absent.
            val helpUrl = uri.getQueryParameter(KEY_HELP_URL)

            val refreshPostMessageEvent = uri.getQueryParameter(KEY_REFRESH_POST_MESSAGE_EVENT)

            receiver.onBarcodeScanRequested(callbackUrl, targetParamName, helpUrl, refreshPostMessageEvent)
        } catch (e: Exception) {
            logger.e("Failed to process URL", e)
        }
    }

    interface ResultReceiver {
        fun onBarcodeScanRequested(callbackUrl: String, targetParamName: String, helpUrl: String?, refreshPostMessageEvent: String?)
    }

    companion object {
        private val logger = Log.getLog(BarcodeScannerUrlHandler::class.java)

        private const val KEY_CALLBACK_URL = "x-callback"
        private const val KEY_TARGET_PARAM_NAME = "result"
        private const val KEY_HELP_URL = "x-callback-help"
        private const val KEY_REFRESH_POST_MESSAGE_EVENT = "x-callback-refresh-postmessage"
    }
}
