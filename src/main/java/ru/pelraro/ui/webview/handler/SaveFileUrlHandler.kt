package ru.pelraro.ui.webview.handler

import android.net.Uri
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import java.net.URLDecoder

@LogConfig(
        logTag = "SaveFileUrlHandler",
        logLevel = Level.D
)
class SaveFileUrlHandler(receiver: ResultReceiver) : BaseUrlHandler<SaveFileUrlHandler.ResultReceiver>(receiver) {

    override fun getUrlPrefixes() = listOf("internal-api://open/file")

    override fun handleUrl(url: String) {
        try {
            val uri = Uri.parse(url)
            val urlFromParam = uri.getQueryParameter("url") ?: throw IllegalStateException("Parameter url is missing!")
            // This is a second decoding pass after getQueryParameter, so a doubly encoded %252F
            // ends up as /.
            val decodedUrl = URLDecoder.decode(urlFromParam, "UTF-8")
            receiver.onSaveFile(decodedUrl)
        } catch (e: Exception) {
            logger.e("Failed to process url!", e)
        }
    }

    interface ResultReceiver {
        fun onSaveFile(url: String)
    }

    companion object {
        private val logger = Log.getLog(SaveFileUrlHandler::class.java)
    }
}
