/*
 * Implements the presenter by turning UI events into interactor calls and relaying the
 * interactor's state stream to the view. The interactor is built once per presenter from the
 * factory, and its viewState observer is registered at that moment, so states reach the view as
 * soon as the presenter exists. When an emitted state is final (amount preparation failed, payment
 * succeeded or payment failed), the observer also calls startPayment after showing it. Transaction
 * ids come from a counter in the companion object, so every presenter instance in the process
 * draws from the same sequence.
 */
package ru.pelraro.googlepay.presenter

import java.util.concurrent.atomic.AtomicLong
import ru.pelraro.googlepay.interactor.GooglePayInteractorFactory
import ru.pelraro.googlepay.model.StartTransactionRequest
import ru.pelraro.googlepay.model.Transaction
import ru.pelraro.googlepay.model.ViewState
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "GooglePayPresenterImpl", logLevel = Level.D)
class GooglePayPresenterImpl(
    private val view: GooglePayPresenter.View,
    interactorFactory: GooglePayInteractorFactory
) : GooglePayPresenter {

    private val interactor = interactorFactory.createInteractor().apply {
        viewState.observeValues { state ->
            log.i("Got state: $state")
            view.showState(state)
            if (state.isFinalState()) {
                startPayment()
            }
        }
    }

    /**
     * PaymentSuccessful is a class matched with is, while the other two final states are single
     * objects matched by equality. Every other state is treated as not final.
     */
    private fun ViewState.isFinalState() = when (this) {
        ViewState.PreparingAmountFailed,
        is ViewState.PaymentSuccessful,
        ViewState.PaymentFailed -> true
        else -> false
    }

    override fun onGooglePayActivityCancelled() {
        log.w("onGooglePayActivityCancelled")
        interactor.resetTransaction()
    }

    override fun onPayWithCardFallbackClicked() {
        log.i("onPayWithCardFallbackClicked")
        interactor.requestFee()
    }

    override fun startTransaction(request: StartTransactionRequest) {
        val transaction = Transaction(nextTransactionId(), request)
        interactor.onTransactionCreated(transaction)
    }

    override fun onGooglePayTotalPriceDialogCancelled() {
        log.i("onGooglePayTotalPriceDialogCancelled")
        interactor.onBuyClicked()
    }

    override fun onBuyWithGoogleClicked() {
        log.i("onBuyWithGoogleClicked")
        interactor.init()
    }

    override fun onPaymentChooserCancelled(merchant: String) {
        log.i("onPaymentChooserCancelled for $merchant")
        interactor.onPaymentChooserCancelled(merchant)
    }

    override fun onResultFromGoogleFailed() {
        log.w("onResultFromGoogleFailed")
        // This state goes straight to the view and not through viewState, so the observer's
        // final-state check does not see this emission.
        view.showState(ViewState.PaymentFailed)
        interactor.onStart()
    }

    override fun onGoogleTokenReceived(tokenJson: String) {
        log.i("Got token from google pay, length = ${tokenJson.length}")
        interactor.onTokenReceived(tokenJson)
    }

    /**
     * getAndIncrement returns the value before incrementing, so the first transaction gets id 0
     * and the next gets 1.
     */
    private fun nextTransactionId() = transactionIdCounter.getAndIncrement()

    companion object {
        private val log = Log.getLog(GooglePayPresenterImpl::class.java)

        private val transactionIdCounter = AtomicLong()
    }
}
