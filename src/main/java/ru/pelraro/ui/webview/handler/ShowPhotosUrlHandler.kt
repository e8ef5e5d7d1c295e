package ru.pelraro.ui.webview.handler

import android.net.Uri
import ru.pelraro.logic.content.MailPaymentsMeta
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(
        logTag = "ShowPhotosUrlHandler",
        logLevel = Level.D
)
class ShowPhotosUrlHandler(receiver: ResultReceiver) : BaseUrlHandler<ShowPhotosUrlHandler.ResultReceiver>(receiver) {

    @Throws(IllegalArgumentException::class)
    private fun getMessageId(uri: Uri): String {
        return uri.getQueryParameter("uidl")
                ?: throw IllegalArgumentException("MSG ID is null!")
    }

    @Throws(IllegalArgumentException::class)
    private fun getMetaIndex(uri: Uri): Int {
        return uri.getQueryParameter("meta_index")?.toInt()
                ?: throw IllegalArgumentException("Meta index is null!")
    }

    @Throws(IllegalArgumentException::class)
    private fun getMetaType(uri: Uri): MailPaymentsMeta.Type {
        val type = uri.getQueryParameter("meta_type")
                ?: throw IllegalArgumentException("Meta type is null!")

        return MailPaymentsMeta.Type.findByJsonValue(type)
                ?: throw IllegalStateException("Invalid meta type: $type")
    }

    // A malformed photo index falls back to the first photo
    private fun getPhotoIndex(uri: Uri): Int? {
        // An absent photo_index yields null rather than 0, so the receiver can tell the two cases
        // apart.
        return try {
            uri.getQueryParameter("photo_index")?.toInt()
        } catch (e: NumberFormatException) {
            0
        }
    }

    override fun getUrlPrefixes(): List<String> = listOf("internal-api://payment/show/photos")

    override fun handleUrl(url: String) {
        try {
            val uri = Uri.parse(url)
            // Arguments are evaluated left to right, so a URL missing uidl fails before the meta
            // type is looked up. A meta_type that findByJsonValue maps to null throws
            // IllegalStateException, which the catch also covers.
            receiver.onShowPhotos(getMessageId(uri), getMetaType(uri), getMetaIndex(uri), getPhotoIndex(uri))
        } catch (e: Exception) {
            logger.e("Failed to process url!", e)
        }
    }

    interface ResultReceiver {
        fun onShowPhotos(messageId: String, type: MailPaymentsMeta.Type, index: Int, photoIndex: Int?)
    }

    companion object {
        private val logger = Log.getLog(ShowPhotosUrlHandler::class.java)
    }
}
