/*
 * Connects a host fragment to GooglePayManager by packing the payment details into a Bundle
 * through the nested State class and reading them back whenever a choice or callback arrives.
 * startPayment shows a PaymentMethodChooser dialog with that bundle, and
 * startPaymentWithCardFallback skips the dialog and hands the bundle straight to the manager. When
 * a method is selected, Google Pay starts a manager transaction, while card looks up an
 * alternative-payment listener by the stored listener id. Listeners must be registered under that
 * id before the flow reaches them; otherwise the lookup yields null and nothing is called.
 */
package ru.pelraro.googlepay.ui

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ru.pelraro.googlepay.GooglePayAnalytics
import ru.pelraro.googlepay.model.CardType
import ru.pelraro.googlepay.ui.GooglePayHelper.AlternativePaymentListener
import ru.pelraro.googlepay.presenter.GooglePayPresenterFactory
import ru.pelraro.googlepay.ui.bottomsheet.paymentmethod.PaymentMethod
import ru.pelraro.googlepay.ui.bottomsheet.paymentmethod.PaymentMethodChooser
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "GooglePayHelperImpl")
internal class GooglePayHelperImpl(
        activity: FragmentActivity,
        merchantId: String,
        private val dialogsHost: Fragment,
        private val analytics: GooglePayAnalytics
) : GooglePayHelper, GooglePayManager.SuccessPaymentListener {

    /**
     * Passes this object as the manager's success listener, so onPaymentSuccessful is reached
     * through the manager.
     */
    private val manager = GooglePayManager(activity, dialogsHost, this, merchantId)
    // Holds at most 10 listeners; the oldest one is dropped when the limit is exceeded.
    private val alternativePaymentListeners = object : LinkedHashMap<String, AlternativePaymentListener>() {
        // LinkedHashMap calls this after every put. The map keeps insertion order, not access
        // order, so looking up a listener does not protect it. For example, putting an eleventh
        // distinct id removes the first id registered, even if that one was just used.
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, AlternativePaymentListener>?): Boolean {
            return size > 10
        }
    }

    override fun restoreState(extras: Bundle?) {
        // State is built only when extras are present. A bundle missing any required key throws a
        // NullPointerException from the State constructor.
        val state = extras?.let(::State)
        val listenerId = state?.listenerId
        if (state != null && listenerId != null) {
            alternativePaymentListeners[listenerId]?.onAlternativePaymentRequested(state.amountWithoutFee, state.merchant, state.receiver, state.externalExtras)
        }
        // The manager is destroyed in every case, including null extras or a missing listener.
        manager.onDestroy()
    }

    override fun selectPaymentMethod(method: PaymentMethod, extras: Bundle?) {
        // extras is expected to be the bundle that State.saveToBundle wrote in startPayment, and
        // the chooser hands it back here.
        val state = extras?.let(::State)
        if (state != null) {
            when (method) {
                // Passes the whole state bundle as the manager's extras, not only the caller's
                // nested extras, with the pay-with-card flag set to false.
                PaymentMethod.GOOGLE_PAY -> manager.startTransaction(state.amountWithoutFee, state.merchant, state.receiver, state.messageId, state.subject, state.date, state.from,
                        125, false, extras)
                PaymentMethod.CARD -> {
                    val listenerId = state.listenerId
                    if (listenerId != null) {
                        // The listener receives only the caller's nested extras, not the state
                        // keys.
                        alternativePaymentListeners[listenerId]?.onAlternativePaymentRequested(state.amountWithoutFee, state.merchant, state.receiver, state.externalExtras)
                    }
                }
            }
            // Analytics is recorded for both methods, after the branch has run. A null extras
            // skips both the branch and analytics and only logs an error.
            analytics.onPaymentMethodSelected(method.name, state.merchant, state.from)
        } else {
            log.e("Something went wrong!")
        }
    }

    override fun onAlternativePaymentCancelled(externalExtras: Bundle?) {
        // Although named externalExtras, this must be a full state bundle. The listener receives
        // the nested caller extras taken from it.
        val state = externalExtras?.let(::State)
        val listenerId = state?.listenerId
        if (state != null && listenerId != null) {
            alternativePaymentListeners[listenerId]?.onAlternativePaymentCancelled(state.externalExtras)
        }
    }

    override fun initGooglePayIfNeeded(gatewayMerchantId: String, allowedCards: Array<CardType>, onInitialized: (() -> Unit)?) =
            manager.initialize(gatewayMerchantId, allowedCards, onInitialized)

    override fun startPayment(amountWithoutFee: String, merchant: String, receiver: String, messageId: String, subject: String, dateInSeconds: String,
                              from: String, listenerId: String?, extras: Bundle?) {
        val state = State(amountWithoutFee, merchant, receiver, messageId, subject, dateInSeconds, from, listenerId, extras)
        val stateBundle = Bundle()
        state.saveToBundle(stateBundle)
        val paymentMethodChooser = PaymentMethodChooser.newInstance(stateBundle)
        // The target fragment ties the chooser's result back to dialogsHost.
        paymentMethodChooser.setTargetFragment(dialogsHost, 0)
        // If the host has no fragment manager, for example when it is detached, the chooser is
        // silently not shown.
        dialogsHost.fragmentManager?.let { paymentMethodChooser.show(it, null) }
    }

    override fun handleGooglePayResult(resultCode: Int, data: Intent?) =
            manager.handleActivityResult(resultCode, data)

    override fun isGooglePayAvailable() = manager.isInitialized()

    /**
     * The manager has already shown the success screen; the payment state needs no cleanup here.
     */
    override fun onPaymentSuccessful(externalExtras: Bundle?) {
        // Logs a merchant of null when no extras arrive. A bundle without the state keys throws
        // while building State.
        log.i("Payment successful, merchant = ${externalExtras?.let(::State)?.merchant}")
    }

    override fun registerAlternativePaymentListener(id: String, listener: AlternativePaymentListener) {
        alternativePaymentListeners[id] = listener
    }

    override fun setPresenterFactory(presenterFactory: GooglePayPresenterFactory) {
        manager.presenterFactory = presenterFactory
    }

    override fun isPaymentInProgress() = manager.isReadyToPay()

    override fun showTotalPriceDialog() = manager.onStop()

    override fun unregisterAlternativePaymentListener(id: String) {
        alternativePaymentListeners.remove(id)
    }

    /**
     * Without extras, the manager receives the literal text "null" as the merchant.
     */
    override fun saveState(extras: Bundle?) {
        val state = extras?.let(::State)
        manager.cancelPaymentChooser(state?.merchant ?: "null")
    }

    override fun launchGooglePay() {
        manager.onStart()
    }

    override fun startPaymentWithCardFallback(amountWithoutFee: String, merchant: String, receiver: String, messageId: String,
                                              subject: String, dateInSeconds: String, from: String, showPayWithCardButton: Boolean,
                                              listenerId: String?, extras: Bundle?) {
        // Uses the same packing as startPayment but bypasses the chooser, and passes
        // showPayWithCardButton on to the manager.
        val state = State(amountWithoutFee, merchant, receiver, messageId, subject, dateInSeconds, from, listenerId, extras)
        val stateBundle = Bundle()
        state.saveToBundle(stateBundle)

        manager.startTransaction(amountWithoutFee, merchant, receiver, messageId, subject, dateInSeconds, from,
                125, showPayWithCardButton, stateBundle)
    }

    /**
     * Round-trips payment details through a Bundle: seven required strings plus an optional
     * listener id and optional caller extras.
     */
    private data class State(
            val amountWithoutFee: String,
            val merchant: String,
            val receiver: String,
            val messageId: String,
            val subject: String,
            val date: String,
            val from: String,
            val listenerId: String?,
            val externalExtras: Bundle?
    ) {
        /**
         * Each required key is read with !!, so a missing key or a null value throws. The listener
         * id and extras may simply be absent and become null.
         */
        constructor(bundle: Bundle) : this(
                amountWithoutFee = bundle.getString(KEY_AMOUNT)!!,
                merchant = bundle.getString(KEY_MERCHANT)!!,
                receiver = bundle.getString(KEY_RECEIVER)!!,
                messageId = bundle.getString(KEY_MESSAGE_ID)!!,
                subject = bundle.getString(KEY_SUBJECT)!!,
                date = bundle.getString(KEY_DATE)!!,
                from = bundle.getString(KEY_FROM)!!,
                listenerId = bundle.getString(KEY_LISTENER),
                externalExtras = bundle.getBundle(KEY_EXTRA)
        )

        /**
         * A null listenerId or externalExtras is written as a null value, and the bundle
         * constructor reads it back as null.
         */
        fun saveToBundle(bundle: Bundle) {
            bundle.putString(KEY_AMOUNT, amountWithoutFee)
            bundle.putString(KEY_MERCHANT, merchant)
            bundle.putString(KEY_RECEIVER, receiver)
            bundle.putString(KEY_MESSAGE_ID, messageId)
            bundle.putString(KEY_SUBJECT, subject)
            bundle.putString(KEY_DATE, date)
            bundle.putString(KEY_FROM, from)
            bundle.putString(KEY_LISTENER, listenerId)
            bundle.putBundle(KEY_EXTRA, externalExtras)
        }

        private companion object {
            /**
             * Every key carries the same prefix, so these entries share the bundle without
             * colliding with other keys.
             */
            val KEY_AMOUNT = "GooglePayHelper_State_amount_without_fee"
            val KEY_MERCHANT = "GooglePayHelper_State_merchant"
            val KEY_RECEIVER = "GooglePayHelper_State_receiver"
            val KEY_MESSAGE_ID = "GooglePayHelper_State_message_id"
            val KEY_SUBJECT = "GooglePayHelper_State_subject"
            val KEY_DATE = "GooglePayHelper_State_date"
            val KEY_FROM = "GooglePayHelper_State_from"
            val KEY_LISTENER = "GooglePayHelper_State_listener"
            val KEY_EXTRA = "GooglePayHelper_State_external_extras"
        }
    }

    private companion object {
        /**
         * A single logger is shared by all instances and used for the error and success messages.
         */
        private val log = Log.getLog(GooglePayHelperImpl::class.java)
    }
}
