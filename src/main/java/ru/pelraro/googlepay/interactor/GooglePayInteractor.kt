/*
 * Contract for the Google Pay flow's logic: callers drive it through lifecycle and user-action
 * calls and observe results as ViewState values on the viewState channel.
 */
package ru.pelraro.googlepay.interactor

import ru.pelraro.googlepay.model.Transaction
import ru.pelraro.googlepay.model.ViewState
import ru.pelraro.march.channel.DataChannel

interface GooglePayInteractor {

    val viewState: DataChannel<ViewState>

    fun init()

    fun onStart()

    fun requestFee()

    fun onBuyClicked()

    fun onTransactionCreated(transaction: Transaction)

    fun startPayment()

    fun resetTransaction()

    fun onPaymentChooserCancelled(merchant: String)

    fun onTokenReceived(token: String)
}
