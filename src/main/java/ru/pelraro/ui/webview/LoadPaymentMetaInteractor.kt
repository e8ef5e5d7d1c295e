/*
 * Contract for loading a message header. The outcome arrives asynchronously on resultChannel as
 * Success, echoing the request's type and indices, or as Error.
 */
package ru.pelraro.ui.webview

import ru.pelraro.data.entities.MailMessage
import ru.pelraro.logic.content.MailPaymentsMeta
import ru.pelraro.march.channel.DataChannel

interface LoadPaymentMetaInteractor {

    fun loadPhotosInfo(messageId: String, type: MailPaymentsMeta.Type, index: Int, photoIndex: Int?)
    val resultChannel: DataChannel<Result>

    sealed class Result {
        // messageId holds the loaded MailMessage itself.
        data class Success(val messageId: MailMessage, val type: MailPaymentsMeta.Type, val index: Int, val photoIndex: Int?) : Result()
        object Error : Result()
    }
}
