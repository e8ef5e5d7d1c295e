/*
 * Runs one payment transaction from creation to result and publishes each step as a ViewState on a
 * channel. onTransactionCreated stores the transaction and gets its fee, either from a
 * per-merchant local config or from the network repository. Both fee paths end in
 * handleFeeReceived, which fills in the fee and total price. init needs that total price to open
 * the Google Pay screen, and onTokenReceived needs it to send the encoded token for processing.
 * The shared transaction and cancelable fields are cleared by resetTransaction, and each network
 * callback checks the transaction id so that results for an older transaction are ignored.
 */
package ru.pelraro.googlepay.interactor

import android.util.Base64
import ru.pelraro.googlepay.Cancelable
import ru.pelraro.googlepay.FeeCalculator
import ru.pelraro.googlepay.GooglePayAnalytics
import ru.pelraro.googlepay.model.OpenGooglePayRequest
import ru.pelraro.googlepay.model.Transaction
import ru.pelraro.googlepay.model.ViewState
import ru.pelraro.googlepay.repository.GooglePayConfigurationRepository
import ru.pelraro.googlepay.repository.GooglePayNetworkRepository
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.interactor.Interactor
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(
    logTag = "GooglePayInteractorImpl",
    logLevel = Level.D
)
/**
 * The class implements both repository listener interfaces, so it passes itself as the callback to
 * requestFee and processTransaction.
 */
internal class GooglePayInteractorImpl(
    private val networkRepository: GooglePayNetworkRepository,
    private val configRepository: GooglePayConfigurationRepository,
    private val analytics: GooglePayAnalytics
) : Interactor(),
    GooglePayInteractor,
    GooglePayNetworkRepository.TransactionProcessingListener,
    GooglePayNetworkRepository.FeeRequestListener {

    /**
     * Holds the current transaction, or null when idle. onTransactionCreated sets it,
     * handleFeeReceived replaces it with a copy, and resetTransaction clears it.
     */
    private var transaction: Transaction? = null
    /**
     * Holds the handle for the pending network request, so resetTransaction can cancel it; each
     * finishing callback sets it back to null.
     */
    private var cancelable: Cancelable? = null

    private val viewStateChannel: DataChannel<ViewState> = dataChannel()

    override fun init() {
        // The value is copied to a local because a mutable property cannot be smart-cast after the
        // null check.
        val transaction = this.transaction
        val totalPrice = transaction?.totalPrice
        if (transaction == null || totalPrice.isNullOrBlank()) {
            log.w("Something null or blank! Transaction = $transaction")
        } else {
            val openGooglePayRequest = OpenGooglePayRequest(transaction.receiver, totalPrice, transaction.requestCode)
            log.i("Opening Google Pay with following params: $openGooglePayRequest, transaction = ${transaction.id}")
            viewState.setValue(ViewState.GooglePayScreen(openGooglePayRequest))
        }
        // Analytics is reported even when the screen was not opened, with the literal "null"
        // standing in for a missing merchant.
        analytics.onBuyWithGoogleClicked(transaction?.merchant ?: "null")
    }

    override val viewState
        get() = viewStateChannel

    /**
     * No fee is requested here: the call only reports the card fallback and resets with the
     * CARD_PAYMENT reason.
     */
    override fun requestFee() {
        analytics.onPayWithCardFallbackClicked(transaction?.merchant ?: "null")
        resetTransaction(ResetReason.CARD_PAYMENT)
    }

    override fun onBuyClicked() {
        analytics.onGooglePayTotalPriceDialogCancelled(transaction?.merchant ?: "null")
        resetTransaction(ResetReason.TOTAL_PRICE_DIALOG_CANCELLED)
    }

    override fun onTransactionCreated(transaction: Transaction) {
        this.transaction = transaction
        log.i("Starting transaction: $transaction")
        // A fee configured for the merchant takes priority, and a null result sends the request to
        // the network instead.
        val localFee = findLocalFee(transaction.merchant)
        if (localFee != null) {
            log.i("Local fee has been detected! Fee: $localFee")
            calculateFeeLocally(transaction, localFee)
        } else {
            log.i("Requesting fee from network...")
            requestFeeFromNetwork(transaction)
        }

        analytics.onTransactionStarted(transaction.merchant)
    }

    private fun findLocalFee(merchant: String) = configRepository.getFee(merchant)

    override fun onPaymentChooserCancelled(merchant: String) {
        analytics.onPaymentChooserCancelled(merchant)
        resetTransaction(ResetReason.PAYMENT_CHOOSER_CANCELLED)
    }

    override fun onTokenReceived(token: String) {
        val transaction = this.transaction
        val totalPrice = transaction?.totalPrice
        log.i("Token from Google Received! Total price = $totalPrice")
        if (transaction == null || totalPrice.isNullOrBlank()) {
            log.w("Something null or blank! Transaction = $transaction")
        } else {
            log.i("Processing transaction...")
            // The subject is forwarded only for merchants the configuration marks as supported;
            // other merchants send an empty string.
            val subject = if (configRepository.isSupported(transaction.merchant)) transaction.subject else ""
            // NO_WRAP keeps the Base64 output on one line with no line breaks inserted.
            val encodedToken = encodeToken(token)
            networkRepository.processTransaction(
                encodedToken,
                transaction.merchant,
                transaction.receiver,
                formatAmount(transaction.amountWithoutFee),
                transaction.messageId,
                transaction.from,
                subject,
                transaction.dateInSeconds,
                transaction.id,
                this
            )
            // Loading is published after the request is issued; the result arrives later through
            // onTransactionProcessed or onTransactionFailed.
            viewState.setValue(ViewState.Loading)
        }
        analytics.onTokenFromGoogleReceived(transaction?.merchant ?: "null")
    }

    private fun encodeToken(token: String) = Base64.encodeToString(token.toByteArray(), Base64.NO_WRAP)

    override fun resetTransaction() {
        resetTransaction(ResetReason.GOOGLE_ACTIVITY_CLOSED)
    }

    override fun onTransactionProcessed(transactionId: Long) {
        cancelable = null
        log.i("Transaction $transactionId is successful")
        val currentTransactionId = transaction?.id
        // The ids are compared so that a result for a transaction that was reset or replaced in
        // the meantime does not change the view state.
        if (currentTransactionId == null || currentTransactionId != transactionId) {
            log.w("Transaction has changed! Incoming ID = $transactionId, current ID = $currentTransactionId")
        } else {
            viewState.setValue(ViewState.PaymentSuccessful(transaction?.externalExtras))
        }
        analytics.onPaymentSuccessful(transaction?.merchant ?: "null")
    }

    override fun onTransactionFailed(transactionId: Long) {
        cancelable = null
        log.i("Transaction $transactionId has failed")
        val currentTransactionId = transaction?.id
        if (currentTransactionId == null || currentTransactionId != transactionId) {
            log.w("Transaction has changed! Incoming ID = $transactionId, current ID = $currentTransactionId")
        } else {
            viewState.setValue(ViewState.PaymentFailed)
        }
        analytics.onPaymentFailed(transaction?.merchant ?: "null")
    }

    override fun onTransactionCancellable(cancelable: Cancelable) {
        // The handle is stored so that resetting during processing can cancel the request.
        this.cancelable = cancelable
    }

    override fun onFeeNeedsConfirmation(cancelable: Cancelable) {
        // The handle is stored so that resetting while the fee is pending can cancel the fee
        // request.
        this.cancelable = cancelable
    }

    private fun calculateFeeLocally(transaction: Transaction, fee: GooglePayConfigurationRepository.Fee) {
        try {
            val calculationResult = FeeCalculator.calculateFee(
                transaction.amountWithoutFee,
                fee.feePercentage,
                fee.minFeeAmount
            )
            log.i(
                "Fee has been calculated locally, " +
                        "source amount: ${transaction.amountWithoutFee}, " +
                        "fee amount = ${calculationResult.feeAmount}, " +
                        "total price = ${calculationResult.totalPrice}"
            )
            // A locally calculated fee goes through the same handler as a server fee, so it gets
            // the same id check and the same ShowAmount state.
            handleFeeReceived(calculationResult.feeAmount, calculationResult.totalPrice, transaction.id)
            analytics.onFeeCalculatedLocally(transaction.merchant)
        } catch (e: NumberFormatException) {
            log.e("Failed to calculate fee for ${transaction.merchant}")
            requestFeeFromNetwork(transaction)
            analytics.onLocalFeeError(transaction.merchant)
        }
    }

    override fun onFeeReceived(feeAmount: String, totalPrice: String, transactionId: Long) {
        // The fee request has finished, so there is nothing left to cancel.
        cancelable = null
        handleFeeReceived(feeAmount, totalPrice, transactionId)
        analytics.onFeeReceivedFromServer(transaction?.merchant ?: "null")
    }

    private fun handleFeeReceived(feeAmount: String, totalPrice: String, transactionId: Long) {
        log.i("onFeeReceived for transaction $transactionId! Fee amount = $feeAmount, total price = $totalPrice")
        val transaction = this.transaction
        if (transaction == null || transactionId != transaction.id) {
            log.w("Transaction has changed! Incoming ID = $transactionId, current ID = ${transaction?.id}")
        } else {
            // The copy stores the fee and total price, and init and onTokenReceived later read
            // totalPrice from it. ShowAmount is built from the earlier value, whose amount,
            // fallback flag and extras the copy leaves unchanged.
            this.transaction = transaction.copy(feeAmount = feeAmount, totalPrice = totalPrice)
            viewState.setValue(ViewState.ShowAmount(
                transaction.amountWithoutFee,
                feeAmount,
                totalPrice,
                transaction.showFallbackOnCreditCard,
                transaction.externalExtras
            ))
        }
    }

    // Pads the amount to two decimal places; a blank amount becomes an empty string
    private fun formatAmount(amountWithoutFee: String): String {
        val index = amountWithoutFee.indexOf('.')
        return when {
            amountWithoutFee.isBlank() -> ""
            index == -1 -> "$amountWithoutFee.00"
            // Examples: "5" has no dot and becomes "5.00". For "5.5", index 1 >= 3-2 and 1 < 2, so
            // it becomes "5.50". For "5.", index 1 >= 0 but 1 < 1 fails, so it becomes "5.00". For
            // "5.55", 1 >= 2 fails, so it is returned unchanged.
            index >= amountWithoutFee.length - 2 -> if (index < amountWithoutFee.length - 1) {
                "${amountWithoutFee}0"
            } else {
                "${amountWithoutFee}00"
            }
            else -> amountWithoutFee
        }
    }

    override fun onFeeRequestError(transactionId: Long) {
        cancelable = null
        log.e("Unable to fetch fee for transaction $transactionId")
        // The transaction is kept; only the view moves to PreparingAmountFailed, and the incoming
        // id is used only for logging.
        viewState.setValue(ViewState.PreparingAmountFailed)
        analytics.onFeeReceiveError(transaction?.merchant ?: "null")
    }

    override fun startPayment() {
        // Reaching a final state clears the transaction so that a new one can start.
        resetTransaction(ResetReason.FINAL_STATE)
    }

    override fun onStart() {
        // Any reset here is tagged GOOGLE_ACTIVITY_ERROR.
        resetTransaction(ResetReason.GOOGLE_ACTIVITY_ERROR)
    }

    private fun resetTransaction(reason: ResetReason) {
        // The pending request is cancelled and its handle dropped before Idle is published.
        // Analytics is sent before the transaction is cleared so that it still receives the
        // merchant.
        cancelable?.cancel()
        cancelable = null
        viewState.setValue(ViewState.Idle)
        analytics.onTransactionReset(transaction?.merchant ?: "null", reason.name)
        // Resetting with no transaction is allowed: it still publishes Idle and sends analytics,
        // and only the log message differs.
        if (transaction != null) {
            log.i("Resetting transaction with ID = ${transaction?.id}")
            transaction = null
        } else {
            log.i("Nothing to reset")
        }
    }

    private fun requestFeeFromNetwork(transaction: Transaction) {
        // Progress is shown first; the server's answer comes back through onFeeReceived or
        // onFeeRequestError.
        viewState.setValue(ViewState.PreparingAmountProgress)
        networkRepository.requestFee(
            formatAmount(transaction.amountWithoutFee),
            transaction.merchant,
            transaction.receiver,
            transaction.id,
            this
        )
    }

    /**
     * The reason's name is sent to analytics as a string by resetTransaction.
     */
    private enum class ResetReason {
        PAYMENT_CHOOSER_CANCELLED,
        TOTAL_PRICE_DIALOG_CANCELLED,
        FINAL_STATE,
        GOOGLE_ACTIVITY_CLOSED,
        GOOGLE_ACTIVITY_ERROR,
        CARD_PAYMENT
    }

    private companion object {
        /**
         * A single logger shared by all instances, using the tag and level from the class
         * annotation.
         */
        private val log = Log.getLog(GooglePayInteractorImpl::class.java)
    }

}
