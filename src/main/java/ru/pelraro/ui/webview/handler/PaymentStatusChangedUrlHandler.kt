package ru.pelraro.ui.webview.handler

import android.net.Uri
import ru.pelraro.logic.content.MailPaymentsMeta
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(
        logTag = "PaymentStatusChangedUrlHandler",
        logLevel = Level.D
)
class PaymentStatusChangedUrlHandler(receiver: ResultReceiver) : BaseUrlHandler<PaymentStatusChangedUrlHandler.ResultReceiver>(receiver) {

    @Throws(IllegalArgumentException::class)
    private fun getMessageId(uri: Uri): String {
        return uri.getQueryParameter("uidl")
                ?: throw IllegalArgumentException("MSG ID is null!")
    }

    @Throws(IllegalArgumentException::class)
    private fun getMetaIndex(uri: Uri): Int {
        // A non-numeric meta_index such as 2a makes toInt throw NumberFormatException, which
        // handleUrl also catches.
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

    @Throws(IllegalArgumentException::class)
    private fun getStatus(uri: Uri): MailPaymentsMeta.Status {
        // The elvis operator covers both an absent status parameter and a null result from
        // findByJsonValue, so an unrecognised status string gives the same error as a missing one.
        return uri.getQueryParameter("status")
                ?.run(MailPaymentsMeta.Status::findByJsonValue)
                ?: throw IllegalArgumentException("Status is null!")
    }

    override fun getUrlPrefixes(): List<String> = listOf("internal-api://payment/update")

    override fun handleUrl(url: String) {
        try {
            val uri = Uri.parse(url)
            receiver.onPaymentStatusChanged(getMessageId(uri), getMetaType(uri), getMetaIndex(uri), getStatus(uri))
        } catch (e: Exception) {
            logger.e("Failed to process url!", e)
        }
    }

    interface ResultReceiver {
        fun onPaymentStatusChanged(messageId: String, type: MailPaymentsMeta.Type, index: Int, newStatus: MailPaymentsMeta.Status)
    }

    companion object {
        private val logger = Log.getLog(PaymentStatusChangedUrlHandler::class.java)
    }
}
