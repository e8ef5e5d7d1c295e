/*
 * Models the screen states as a sealed hierarchy, so a when over ViewState can be exhaustive
 * without an else branch.
 */
package ru.pelraro.googlepay.model

import android.os.Bundle

sealed class ViewState {

    object Idle : ViewState()

    object PreparingAmountProgress : ViewState()

    object PreparingAmountFailed : ViewState()

    /**
     * Amounts stay as strings here, with no parsing or arithmetic on them.
     */
    data class ShowAmount(
        val amountWithoutFee: String,
        val feeAmount: String,
        val totalPrice: String,
        val showFallbackOnCreditCard: Boolean,
        val externalExtras: Bundle?,
    ) : ViewState()

    data class GooglePayScreen(
        val request: OpenGooglePayRequest,
    ) : ViewState()

    object Loading : ViewState()

    data class PaymentSuccessful(val externalExtras: Bundle?) : ViewState()

    object PaymentFailed : ViewState()
}
