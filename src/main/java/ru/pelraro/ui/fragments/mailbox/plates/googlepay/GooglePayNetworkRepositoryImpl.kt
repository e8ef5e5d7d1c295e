/*
 * Adapts the DataManager's fee and Google Pay purchase calls to GooglePayNetworkRepository
 * listeners. Each request starts only inside the block given to interactorAccessor.requestAccess.
 * There the DataManager call is made, its callbacks are forwarded to the caller's listener with
 * the DataManager's transaction id, and the handle it returns is wrapped as a Cancelable. That
 * Cancelable is passed to the listener just after the call starts.
 */
package ru.pelraro.ui.fragments.mailbox.plates.googlepay

import ru.pelraro.googlepay.Cancelable
import ru.pelraro.googlepay.repository.GooglePayNetworkRepository
import ru.pelraro.logic.content.DataManager
import ru.pelraro.ui.fragments.InteractorAccessor

class GooglePayNetworkRepositoryImpl(
    private val dataManager: DataManager,
    private val interactorAccessor: InteractorAccessor
) : GooglePayNetworkRepository {

    /**
     * Besides the fee result or error from the DataManager, the listener gets
     * onFeeNeedsConfirmation, which carries only the cancel handle.
     */
    override fun requestFee(
        amountWithoutFee: String,
        merchant: String,
        receiver: String,
        transactionId: Long,
        listener: GooglePayNetworkRepository.FeeRequestListener
    ) {
        // Nothing is requested and the listener hears nothing until requestAccess runs this block.
        interactorAccessor.requestAccess {
            val cancellable =
                dataManager.requestFee(
                    amountWithoutFee,
                    merchant,
                    receiver,
                    transactionId,
                    object : DataManager.FeeRequestListener {
                        override fun onFeeRequestError(transactionId: Long) {
                            listener.onFeeRequestError(transactionId)
                        }

                        override fun onFeeReceived(feeAmount: String, totalPrice: String, transactionId: Long) {
                            listener.onFeeReceived(feeAmount, totalPrice, transactionId)
                        }
                    }
                )
            // The handle has already been returned here, so cancel() on this Cancelable cancels
            // this exact fee request.
            listener.onFeeNeedsConfirmation(object : Cancelable {
                override fun cancel() {
                    cancellable.cancel()
                }
            })
        }
    }

    /**
     * Works like requestFee: every payment and message field goes unchanged to
     * purchaseWithGooglePay, and the outcome maps to onTransactionProcessed or
     * onTransactionFailed.
     */
    override fun processTransaction(
        token: String,
        merchant: String,
        receiver: String,
        amount: String,
        messageId: String,
        from: String,
        subject: String,
        dateInSeconds: String,
        transactionId: Long,
        listener: GooglePayNetworkRepository.TransactionProcessingListener
    ) {
        interactorAccessor.requestAccess {
            val cancellable =
                dataManager.purchaseWithGooglePay(
                    token,
                    merchant,
                    receiver,
                    amount,
                    messageId,
                    from,
                    subject,
                    dateInSeconds,
                    transactionId,
                    object : DataManager.GooglePayListener {
                        override fun onPurchaseCompleted(transactionId: Long) {
                            listener.onTransactionProcessed(transactionId)
                        }

                        override fun onPurchaseFailed(transactionId: Long) {
                            listener.onTransactionFailed(transactionId)
                        }
                    }
                )
            // Wraps the handle the same way as in requestFee, so callers cancel through the
            // repository's Cancelable type, not the DataManager's handle.
            listener.onTransactionCancellable(object : Cancelable {
                override fun cancel() {
                    cancellable.cancel()
                }
            })
        }
    }
}
