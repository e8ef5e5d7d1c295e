package ru.pelraro.ui.webview.handler

import android.net.Uri
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(
        logTag = "OpenAttachHandler",
        logLevel = Level.D
)
class OpenAttachUrlHandler(receiver: ResultReceiver) : BaseUrlHandler<OpenAttachUrlHandler.ResultReceiver>(receiver) {

    @Throws(IllegalArgumentException::class)
    private fun getAttachId(uri: Uri): String {
        return uri.getQueryParameter("attach_id")
                ?: throw IllegalArgumentException("MSG ID is null!")
    }

    @Throws(IllegalArgumentException::class)
    private fun getMessageId(uri: Uri): String {
        return uri.getQueryParameter("uidl")
                ?: throw IllegalArgumentException("MSG ID is null!")
    }

    override fun getUrlPrefixes() = listOf("internal-api://attaches/open")

    override fun handleUrl(url: String) {
        try {
            val uri = Uri.parse(url)
            // The message id getter runs first, so a URL missing both parameters fails on uidl.
            receiver.onOpenAttach(getMessageId(uri), getAttachId(uri))
        } catch (e: Exception) {
            logger.e("Failed to process url!", e)
        }
    }

    interface ResultReceiver {
        fun onOpenAttach(messageId: String, attachId: String)
    }

    companion object {
        private val logger = Log.getLog(OpenAttachUrlHandler::class.java)
    }
}
