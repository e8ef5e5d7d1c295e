/*
 * Declares the UI-side entry point for the Google Pay flow. It covers setup with a gateway
 * merchant id and allowed card types, starting a payment from amount and message details, feeding
 * the Google Pay activity result back in, and saving and restoring state through Bundles. A card
 * payment route is reached through AlternativePaymentListener instances registered under string
 * ids. The payment start methods take a listenerId that names which registered listener is
 * involved. GooglePayDialogsListener joins the payment-chooser and total-price dialog listeners
 * into one type, and the presenter factory is supplied from outside.
 */
package ru.pelraro.googlepay.ui

import android.content.Intent
import android.os.Bundle
import ru.pelraro.googlepay.model.CardType
import ru.pelraro.googlepay.presenter.GooglePayPresenterFactory
import ru.pelraro.googlepay.ui.bottomsheet.paymentmethod.PaymentChooserListener
import ru.pelraro.googlepay.ui.bottomsheet.paymentmethod.PaymentMethod
import ru.pelraro.googlepay.ui.bottomsheet.totalprice.GooglePayTotalPriceDialogListener

interface GooglePayHelper {
    interface AlternativePaymentListener {

        /**
         * Receives the same amount-without-fee, merchant and receiver strings that the payment was
         * started with, plus the caller's extras.
         */
        fun onAlternativePaymentRequested(amountWithoutFee: String, merchant: String, receiver: String, extras: Bundle?)

        fun onAlternativePaymentCancelled(extras: Bundle?)
    }

    interface GooglePayDialogsListener : PaymentChooserListener, GooglePayTotalPriceDialogListener

    fun restoreState(extras: Bundle?)

    fun saveState(extras: Bundle?)

    fun selectPaymentMethod(method: PaymentMethod, extras: Bundle?)

    /**
     * onInitialized defaults to null, so callers that do not need a completion callback may omit
     * it.
     */
    fun initGooglePayIfNeeded(
        gatewayMerchantId: String,
        allowedCards: Array<CardType>,
        onInitialized: (() -> Unit)? = null
    )

    fun handleGooglePayResult(resultCode: Int, data: Intent?)

    fun startPayment(
        amountWithoutFee: String,
        merchant: String,
        receiver: String,
        messageId: String,
        subject: String,
        dateInSeconds: String,
        from: String,
        listenerId: String?,
        extras: Bundle?
    )

    fun isGooglePayAvailable(): Boolean

    /**
     * This has the same parameters as startPayment plus showPayWithCardButton, which controls
     * whether the card fallback button is offered.
     */
    fun startPaymentWithCardFallback(
        amountWithoutFee: String,
        merchant: String,
        receiver: String,
        messageId: String,
        subject: String,
        dateInSeconds: String,
        from: String,
        showPayWithCardButton: Boolean,
        listenerId: String?,
        extras: Bundle?
    )

    fun registerAlternativePaymentListener(id: String, listener: AlternativePaymentListener)

    fun setPresenterFactory(presenterFactory: GooglePayPresenterFactory)

    fun isPaymentInProgress(): Boolean

    fun showTotalPriceDialog()

    fun unregisterAlternativePaymentListener(id: String)

    /**
     * Tells the listener named in the saved payment state that the card route was abandoned.
     */
    fun onAlternativePaymentCancelled(externalExtras: Bundle?)

    fun launchGooglePay()

    companion object
}
