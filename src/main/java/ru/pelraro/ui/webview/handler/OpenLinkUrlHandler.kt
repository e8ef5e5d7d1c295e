package ru.pelraro.ui.webview.handler

import android.net.Uri
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import java.net.URLDecoder

@LogConfig(
        logTag = "OpenLinkUrlHandler",
        logLevel = Level.D
)
class OpenLinkUrlHandler(receiver: ResultReceiver) : BaseUrlHandler<OpenLinkUrlHandler.ResultReceiver>(receiver) {

    override fun getUrlPrefixes() = listOf("internal-api://open/link")

    override fun handleUrl(url: String) {
        try {
            val uri = Uri.parse(url)
            // The value is decoded once more on top of query decoding, so a doubly encoded link
            // such as "https%253A" becomes "https:".
            val urlFromParam = uri.getQueryParameter("url") ?: throw IllegalStateException("Parameter url is missing!")
            val decodedUrl = URLDecoder.decode(urlFromParam, "UTF-8")
            receiver.onOpenLink(decodedUrl)
        } catch (e: Exception) {
            logger.e("Failed to process url!", e)
        }
    }

    interface ResultReceiver {
        fun onOpenLink(url: String)
    }

    companion object {
        private val logger = Log.getLog(OpenLinkUrlHandler::class.java)
    }
}
