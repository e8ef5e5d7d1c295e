/*
 * Declares the presenter contract: UI and Google Pay events arrive as method calls, and screen
 * states go back out through the nested View.
 */
package ru.pelraro.googlepay.presenter

import ru.pelraro.googlepay.model.StartTransactionRequest
import ru.pelraro.googlepay.model.ViewState

interface GooglePayPresenter {

    fun onGooglePayActivityCancelled()

    fun onPayWithCardFallbackClicked()

    fun startTransaction(request: StartTransactionRequest)

    fun onGooglePayTotalPriceDialogCancelled()

    fun onBuyWithGoogleClicked()

    fun onPaymentChooserCancelled(merchant: String)

    fun onResultFromGoogleFailed()

    fun onGoogleTokenReceived(tokenJson: String)

    /**
     * Implemented by the UI, which renders each ViewState passed to showState.
     */
    interface View {

        fun showState(state: ViewState)
    }
}
