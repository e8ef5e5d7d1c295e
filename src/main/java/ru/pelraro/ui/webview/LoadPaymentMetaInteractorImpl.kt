/*
 * Loads a message header inside an access request and publishes the outcome on resultChannel.
 * type, index and photoIndex play no part in loading; they are only copied into Success so the
 * consumer can match the result to its request.
 */
package ru.pelraro.ui.webview

import ru.pelraro.data.entities.MailMessage
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.InteractorAccessInvoker
import ru.pelraro.logic.content.MailPaymentsMeta
import ru.pelraro.march.interactor.Interactor

class LoadPaymentMetaInteractorImpl(private val dataManager: DataManager, private val accessor: InteractorAccessInvoker) : Interactor(), LoadPaymentMetaInteractor {

    override val resultChannel = dataChannel<LoadPaymentMetaInteractor.Result>()

    override fun loadPhotosInfo(messageId: String, type: MailPaymentsMeta.Type, index: Int, photoIndex: Int?) {
        accessor.requestAccess {
            // If the supplied call is null, no result is posted, and observers of resultChannel
            // get nothing for this request.
            dataManager.getMailMessageHeader(it, messageId) { call ->
                call?.call(object : DataManager.GetMailMessageHeaderListener {
                    override fun onError() {
                        resultChannel.setValue(LoadPaymentMetaInteractor.Result.Error)
                    }

                    override fun onSuccess(message: MailMessage) {
                        resultChannel.setValue(LoadPaymentMetaInteractor.Result.Success(message, type, index, photoIndex))
                    }
                })
            }
        }
    }
}
