/*
 * Declares the two server operations of the flow, fee lookup and transaction processing. Each
 * reports back through its own listener instead of a return value. Every success or failure
 * callback carries the transactionId that was passed in, so the caller can tell which transaction
 * a reply belongs to. Both listeners can also receive a Cancelable, either for a fee that needs
 * confirmation or for a transaction that can still be cancelled.
 */
package ru.pelraro.googlepay.repository

import ru.pelraro.googlepay.Cancelable

/**
 * Network google pay operations interface
 */
interface GooglePayNetworkRepository {

    fun requestFee(
        amountWithoutFee: String,
        merchant: String,
        receiver: String,
        transactionId: Long,
        listener: FeeRequestListener
    )

    /**
     * All values are passed as strings, including the amount and the date in seconds.
     */
    fun processTransaction(
        token: String,
        merchant: String,
        receiver: String,
        amount: String,
        messageId: String,
        from: String,
        subject: String,
        dateInSeconds: String,
        transactionId: Long,
        listener: TransactionProcessingListener
    )

    interface FeeRequestListener {
        fun onFeeRequestError(transactionId: Long)

        fun onFeeReceived(feeAmount: String, totalPrice: String, transactionId: Long)

        fun onFeeNeedsConfirmation(cancelable: Cancelable)
    }

    interface TransactionProcessingListener {
        fun onTransactionProcessed(transactionId: Long)

        fun onTransactionFailed(transactionId: Long)

        fun onTransactionCancellable(cancelable: Cancelable)
    }
}
