/*
 * Implements the payment meta interactor by running each DataManager update inside the accessor's
 * requestAccess block.
 */
package ru.pelraro.ui.fragments.mailbox.plates

import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.InteractorAccessInvoker
import ru.pelraro.logic.content.MailPaymentsMeta
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.interactor.Interactor

class PaymentMetaInteractorImpl(
        private val accessor: InteractorAccessInvoker,
        private val dataManager: DataManager
) : Interactor(), PaymentMetaInteractor {
    override val resultChannel: DataChannel<Unit> = dataChannel()

    /**
     * Requests the meta through updateFolderName. resultChannel is set only when that update
     * fails; success emits nothing.
     */
    override fun requestMeta(messageId: String, folderId: Long, threadId: String?) {
        accessor.requestAccess() {
            dataManager.updateFolderName(messageId, folderId, threadId, object : DataManager.OnCompleteStatusListener {
                override fun onSuccess() {}

                override fun onError() {
                    resultChannel.setValue(Unit)
                }

            })
        }
    }

    override fun markPaymentSuccess(
            messageId: String,
            threadId: String?,
            folderId: Long?,
            type: MailPaymentsMeta.Type,
            index: Int
    ) {
        // Always records the status as SUCCESS for the given payment type and index. No callback
        // is passed, so nothing is emitted on resultChannel.
        accessor.requestAccess() {
            dataManager.updatePaymentStatus(
                    messageId,
                    threadId,
                    folderId,
                    MailPaymentsMeta.Status.SUCCESS,
                    type,
                    index
            )
        }
    }
}
