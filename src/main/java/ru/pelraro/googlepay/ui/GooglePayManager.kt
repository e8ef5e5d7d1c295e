/*
 * Connects a fragment-based screen to Google Pay. It checks whether the device can pay, turns
 * presenter states into dialogs, opens the Google Pay sheet and passes its result back to the
 * presenter. A caller sets presenterFactory and then calls initialize before any method that uses
 * the presenter, because the presenter is created there. The presenter drives the flow by pushing
 * ViewState values to showState, which passes each state to the progress, amount, launch and
 * result handlers. The JSON builders assemble Google Pay API v2 requests from the merchant ID,
 * gateway merchant ID and card types saved during initialization.
 */
package ru.pelraro.googlepay.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import ru.pelraro.googlepay.R
import ru.pelraro.googlepay.model.CardType
import ru.pelraro.googlepay.model.OpenGooglePayRequest
import ru.pelraro.googlepay.model.StartTransactionRequest
import ru.pelraro.googlepay.model.ViewState
import ru.pelraro.googlepay.presenter.GooglePayPresenter
import ru.pelraro.googlepay.presenter.GooglePayPresenterFactory
import ru.pelraro.googlepay.ui.bottomsheet.totalprice.GooglePayTotalPriceDialog
import ru.pelraro.uikit.dialog.ProgressDialog
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "GooglePayManager")
class GooglePayManager(
    private val activity: FragmentActivity,
    private val dialogsHost: Fragment,
    private val successPaymentListener: SuccessPaymentListener,
    private val merchantId: String
) : GooglePayPresenter.View {

    /**
     * Created in initialize; startTransaction, cancelPaymentChooser, onStart, onStop and onDestroy
     * read it unguarded, so calling them before initialize throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: GooglePayPresenter
    /**
     * Must be assigned by the caller before initialize, otherwise the check there throws
     * IllegalStateException.
     */
    lateinit var presenterFactory: GooglePayPresenterFactory

    private lateinit var gatewayMerchantId: String
    private lateinit var allowedCards: Array<CardType>
    private lateinit var paymentsClient: PaymentsClient

    /**
     * Not cancelable by the user, so only updateProgress dismisses it, once a state other than
     * Loading arrives.
     */
    private val progressDialog = ProgressDialog(activity).apply {
        setMessage(activity.getString(R.string.a))
        setCancelable(false)
        setIndeterminate(true)
    }
    /**
     * Resolved while the object is constructed, so an instance already attached under
     * TOTAL_PRICE_DIALOG_TAG is reused instead of duplicated.
     */
    private val totalPriceDialog = findOrCreateTotalPriceDialog()

    private var status: Status = Status.NOT_INITIALIZED

    /* Работа со статусом готовности */

    fun isInitialized(): Boolean {
        // True once the asynchronous readiness check has answered, whether or not Google Pay is
        // available; INITIALIZING still counts as not initialized.
        return status == Status.READY_TO_PAY || status == Status.NOT_SUPPORTED
    }

    fun isReadyToPay(): Boolean = status == Status.READY_TO_PAY



    /*------------------------------Инициализация-------------------------------------------------*/

    fun initialize(
        gatewayMerchantId: String,
        allowedCards: Array<CardType>,
        onInitialized: (() -> Unit)?
    ) {
        // Only the first call proceeds; a second call made while the readiness check is still
        // pending returns here because status is already INITIALIZING.
        if (status != Status.NOT_INITIALIZED) {
            log.i("Current status = $status, initialization not required!")
            return
        }
        log.i("Initializing...")
        // Set before the argument checks, so a call that fails a check below still leaves status
        // at INITIALIZING.
        status = Status.INITIALIZING
        check(::presenterFactory.isInitialized) { "You have to set presenterFactory before calling init method!" }
        require(gatewayMerchantId.isNotBlank()) { "Gateway merchant ID must not be blank!" }
        require(allowedCards.isNotEmpty()) { "You have to pass at least one allowed card type!" }
        this.gatewayMerchantId = gatewayMerchantId
        this.allowedCards = allowedCards
        // The client must exist before checkIsReadyToPay, which uses it immediately.
        initPaymentsClient()
        presenter = presenterFactory.createPresenter(this)
        checkIsReadyToPay(onInitialized)
    }

    /**
     * Moves NOT_INITIALIZED to INITIALIZING in initialize, then to READY_TO_PAY or NOT_SUPPORTED
     * when the readiness task completes; nothing here moves it back.
     */
    private enum class Status {
        NOT_INITIALIZED,
        INITIALIZING,
        READY_TO_PAY,
        NOT_SUPPORTED
    }

    private fun initPaymentsClient() {
        // Bound to the production Wallet environment.
        paymentsClient = Wallet.getPaymentsClient(
            activity,
            Wallet.WalletOptions.Builder()
                .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
                .build()
        )
    }

    /*-----------------------------------Конец секции---------------------------------------------*/

    private fun checkIsReadyToPay(onInitialized: (() -> Unit)?) {
        log.i("Checking is Google Pay available on current device!")
        // If the JSON cannot be built, or fromJson returns null, no listener is registered,
        // onInitialized is never called and status stays INITIALIZING.
        buildIsReadyToPayRequest()?.run {
            IsReadyToPayRequest.fromJson(this.toString())?.run {
                // The listener is tied to the activity, so the Tasks API drops it when that
                // activity stops.
                paymentsClient.isReadyToPay(this).addOnCompleteListener(activity) {
                    if (it.isSuccessful) {
                        log.i("Got result, is Google pay available = ${it.result}")
                        // A successful task whose result is false falls through to NOT_SUPPORTED,
                        // the same as a failed task. onInitialized runs exactly once on either
                        // path.
                        if (it.result == true) {
                            status = Status.READY_TO_PAY
                            onInitialized?.invoke()
                            return@addOnCompleteListener
                        }
                    } else {
                        log.i("Task failed! ${it.exception}")
                    }
                    status = Status.NOT_SUPPORTED
                    onInitialized?.invoke()
                }
            }
        }
    }


    /*-------------------------------------Работа с диалогами-------------------------------------*/

    fun cancelPaymentChooser(merchant: String) {
        presenter.onPaymentChooserCancelled(merchant)
    }


    private fun findOrCreateTotalPriceDialog(): GooglePayTotalPriceDialog {
        // fragmentManager is null while the host is detached; a fresh dialog is then created with
        // dialogsHost as its target.
        val oldFragment = dialogsHost.fragmentManager?.findFragmentByTag(TOTAL_PRICE_DIALOG_TAG) as GooglePayTotalPriceDialog?
        return oldFragment ?: GooglePayTotalPriceDialog().apply { setTargetFragment(dialogsHost, 0) }
    }

    private fun showTotalPriceDialog() {
        // renderAmount calls this for both the progress and the amount states, so the tag lookup
        // keeps a second copy from being shown over the first.
        if (dialogsHost.fragmentManager?.findFragmentByTag(TOTAL_PRICE_DIALOG_TAG) == null) {
            totalPriceDialog.show(dialogsHost.requireFragmentManager(), TOTAL_PRICE_DIALOG_TAG)
            log.i("Total price dialog shown")
        }
    }

    private fun dismissTotalPriceDialog() {
        // The dismiss is skipped when the dialog is not added, which covers every state that never
        // showed it.
        if (totalPriceDialog.isAdded) {
            totalPriceDialog.dismiss()
            log.i("Total price dialog dismissed")
        }
    }

    private fun showSuccessScreen() {
        // Shown through the host's child fragment manager with no tag, so each call adds a new
        // dialog.
        SuccessScreen().show(dialogsHost.childFragmentManager, null)
        log.i("Success dialog shown")
    }

    private fun showErrorScreen() {
        ErrorScreen().show(dialogsHost.childFragmentManager, null)
        log.i("Error dialog shown")
    }

    /*-----------------------------------Конец секции---------------------------------------------*/


    /*-----------------------------------Формирование запросов-----------------------------------*/

    private fun buildIsReadyToPayRequest(): JSONObject? {
        return try {
            // Readiness uses the card method without a tokenization specification. The result
            // looks like {apiVersion:2, apiVersionMinor:0, allowedPaymentMethods:[{type:CARD,
            // parameters:{allowedAuthMethods:[PAN_ONLY, CRYPTOGRAM_3DS],
            // allowedCardNetworks:[MASTERCARD, VISA]}}]} when both cards are allowed.
            val allowedPaymentMethods = JSONArray().put(buildCardPaymentMethod())
            buildBaseRequest().put("allowedPaymentMethods", allowedPaymentMethods)
        } catch (e: JSONException) {
            log.e("Failed to prepare isReadyToPayRequest!", e)
            null
        }
    }

    private fun buildMerchantInfo(): JSONObject {
        //Создание мета-информации о продавце
        log.i("Init Google Pay payment with merchant ID = $merchantId")
        return JSONObject().put("merchantId", merchantId)
    }

    private fun buildPaymentDataRequest(request: OpenGooglePayRequest): JSONObject? {
    //Создание общего запроса на оплату с использованием Google Pay
    //просто суммируем все результаты, полученные в предыдущих методах
        return try {
            // Extends the base version object with a tokenized card method, the transaction info
            // and the merchant info. Any JSONException becomes null, which openPaymentDataActivity
            // treats as "do nothing".
            buildBaseRequest().apply {
                put("allowedPaymentMethods", JSONArray().put(buildTokenizedPaymentMethod()))
                put("transactionInfo", buildTransactionInfo(request.totalPrice))
                put("merchantInfo", buildMerchantInfo())
            }
        } catch (e: JSONException) {
            log.e("Getting payment data request failed!", e)
            null
        }
    }

    private fun buildTokenizationSpecification(): JSONObject {
    //JSON (и объект) в котором содержится информация о шлюзе.
        val tokenizationSpecification = JSONObject()
        tokenizationSpecification.put("type", "PAYMENT_GATEWAY")
        //Параметры скармливаем
        tokenizationSpecification.put(
            "parameters",
            //Создаем еще один JSON
            JSONObject().apply {
                put("gateway", "moneymailru")
                // Reads the lateinit value set in initialize, so this builder only works after
                // initialize.
                put("gatewayMerchantId", gatewayMerchantId)
            })
        return tokenizationSpecification
    }

    private fun buildBaseRequest(): JSONObject {
        return JSONObject().apply {
            put("apiVersion", 2)
            put("apiVersionMinor", 0)
        }
    }

    private fun buildAllowedAuthMethods(): JSONArray {
        return JSONArray().apply {
            put("PAN_ONLY")
            put("CRYPTOGRAM_3DS")
        }
    }

    private fun buildAllowedCardNetworks(): JSONArray {
        return JSONArray().apply {
            // Only MASTERCARD and VISA are mapped. The output order is fixed whatever the input
            // order, and repeated entries add nothing. For example, [VISA, VISA] gives ["VISA"].
            if (allowedCards.contains(CardType.MASTERCARD)) {
                put("MASTERCARD")
            }
            if (allowedCards.contains(CardType.VISA)) {
                put("VISA")
            }
        }
    }

    private fun buildCardPaymentMethod(): JSONObject {
        return JSONObject().apply {
            put("type", "CARD")
            put("parameters", JSONObject().apply {
                put("allowedAuthMethods", buildAllowedAuthMethods())
                put("allowedCardNetworks", buildAllowedCardNetworks())
            })
        }
    }

    private fun buildTokenizedPaymentMethod(): JSONObject {
        // Builds a fresh card method on each call, so adding the tokenization specification never
        // changes the object used for the readiness request.
        return buildCardPaymentMethod().apply {
            put("tokenizationSpecification", buildTokenizationSpecification())
        }
    }

    private fun buildTransactionInfo(totalPrice: String): JSONObject {
    //Создание мета-информации о транзакции
        return JSONObject().apply {
            //на вход получаем строку с общей стоимостью покупки
            put("totalPrice", totalPrice)
            // FINAL tells Google Pay the amount will not change. The price string goes in as
            // given, for example "150.00", with country and currency fixed to RU and RUB.
            put("totalPriceStatus", "FINAL")
            put("countryCode", "RU")
            put("currencyCode", "RUB")
        }
    }

    /*-----------------------------------Конец секции---------------------------------------------*/

    fun startTransaction(
        amountWithoutFee: String,
        merchant: String,
        receiver: String,
        messageId: String,
        subject: String,
        dateInSeconds: String,
        from: String,
        requestCode: Int,
        showFallbackOnCreditCard: Boolean,
        externalExtras: Bundle?
    ) {
        // Fields are passed positionally in constructor order, so reordering parameters here must
        // match StartTransactionRequest.
        presenter.startTransaction(
            StartTransactionRequest(
                amountWithoutFee,
                merchant,
                receiver,
                messageId,
                subject,
                dateInSeconds,
                from,
                requestCode,
                showFallbackOnCreditCard,
                externalExtras
            )
        )
    }

    override fun showState(state: ViewState) {
        // Every handler sees every state and acts only on the ones it recognizes. For example,
        // ShowAmount hides the progress dialog and shows the price dialog, and the other two
        // handlers ignore it.
        updateProgress(state)
        renderAmount(state)
        openGooglePayScreen(state)
        handlePaymentResult(state)
    }

    private fun updateProgress(state: ViewState) {
        // Each branch also checks isShowing, so a repeated Loading state does not show the dialog
        // twice.
        if (state == ViewState.Loading && !progressDialog.isShowing) {
            log.i("Showing progress dialog")
            progressDialog.show()
        } else if (state != ViewState.Loading && progressDialog.isShowing) {
            log.i("Dismissing progress dialog")
            progressDialog.dismiss()
        }
    }

    private fun renderAmount(state: ViewState) {
        if (state == ViewState.PreparingAmountProgress) {
            showTotalPriceDialog()
            totalPriceDialog.showProgress()
        } else if (state == ViewState.PreparingAmountFailed) {
            dismissTotalPriceDialog()
            showErrorScreen()
        } else if (state is ViewState.ShowAmount) {
            showTotalPriceDialog()
            log.i("Showing price: $state")
            totalPriceDialog.showContent(
                state.amountWithoutFee,
                state.feeAmount,
                state.totalPrice,
                state.showFallbackOnCreditCard,
                state.externalExtras
            )
        } else {
            // Any state other than the three amount states, including Loading and GooglePayScreen,
            // closes the price dialog.
            dismissTotalPriceDialog()
        }
    }

    private fun openGooglePayScreen(state: ViewState) {
        if (state is ViewState.GooglePayScreen) {
            log.i("Opening Google Pay activity: $state")
            openPaymentDataActivity(state.request)
        }
    }

    private fun handlePaymentResult(state: ViewState) {
        when (state) {
            is ViewState.PaymentSuccessful -> {
                showSuccessScreen()
                // The listener is notified after the success dialog has been requested, with the
                // extras carried by the state.
                successPaymentListener.onPaymentSuccessful(state.externalExtras)
            }
            ViewState.PaymentFailed -> {
                showErrorScreen()
            }
            else -> {}
        }
    }

    private fun openPaymentDataActivity(request: OpenGooglePayRequest) {
    //открываем окно со способами оплаты.
        buildPaymentDataRequest(request)?.run {
    //получаем строку запроса и зовем билдер платежей
            val paymentRequest = PaymentDataRequest.fromJson(this.toString())
            // resolveTask opens the Google Pay sheet and delivers its outcome to the activity's
            // onActivityResult under request.requestCode; handleActivityResult takes that result
            // code and intent.
            paymentRequest?.let {
                AutoResolveHelper.resolveTask(
                    paymentsClient.loadPaymentData(it),
                    activity, request.requestCode
                )
            } ?: log.w("paymentDataRequest is null! requestJson=$this")
        }
    }

    /**
     * Invoked only from handlePaymentResult on a PaymentSuccessful state.
     */
    interface SuccessPaymentListener {
        fun onPaymentSuccessful(externalExtras: Bundle?)
    }

    /*-----------------------------------Работа с активити-----------------------------------*/

    fun handleActivityResult(resultCode: Int, intent: Intent?) {
        // Results can arrive before initialize has created the presenter; they are dropped here.
        if (!::presenter.isInitialized) {
            log.w("Calling onActivityResult before initializing presenter!")
            return
        }
        // RESULT_OK with a null intent goes to the else branch and, since the code is not
        // RESULT_CANCELED, is reported as a failure.
        if (intent != null && resultCode == Activity.RESULT_OK) {
            val paymentData = PaymentData.getFromIntent(intent)
            if (paymentData == null) {
                log.w("Payment data is null!")
                presenter.onResultFromGoogleFailed()
                return
            }
            // The token sits at paymentMethodData.tokenizationData.token. A missing key makes
            // getJSONObject or getString throw JSONException, which the catch turns into
            // onResultFromGoogleFailed.
            try {
                //токен
                val token = JSONObject(paymentData.toJson())
                    .getJSONObject("paymentMethodData")
                    .getJSONObject("tokenizationData")
                    .getString("token")
                presenter.onGoogleTokenReceived(token)
            } catch (e: Exception) {
                log.e("Failed to handle result", e)
                presenter.onResultFromGoogleFailed()
            }
        } else {
            // The status is read only for the log message.
            val status = AutoResolveHelper.getStatusFromIntent(intent)
            log.w("Result from Google is not successful! Result code = $resultCode, status = $status")
            // Only RESULT_CANCELED counts as a user cancel; any other non-OK code, such as
            // AutoResolveHelper.RESULT_ERROR, is a failure.
            if(resultCode == Activity.RESULT_CANCELED) {
                presenter.onGooglePayActivityCancelled()
            } else {
                presenter.onResultFromGoogleFailed()
            }
        }
    }

    /*-----------------------------------Конец секции---------------------------------------------*/

    fun onStart() {
        presenter.onBuyWithGoogleClicked()
    }

    fun onStop() {
        presenter.onGooglePayTotalPriceDialogCancelled()
    }

    fun onDestroy() {
        presenter.onPayWithCardFallbackClicked()
    }

    companion object {
        /**
         * One logger shared by all instances.
         */
        private val log = Log.getLog(GooglePayManager::class.java)

        /**
         * Used both to find an existing price dialog and to show a new one, so both lookups must
         * use the same tag.
         */
        private const val TOTAL_PRICE_DIALOG_TAG = "total_price_dialog"
    }
}
