/*
 * Callback contract for reporting each step of a Google Pay purchase flow, such as fee lookup,
 * button clicks, token receipt, cancellations, resets, success and failure, each tagged with the
 * merchant.
 */
package ru.pelraro.googlepay

interface GooglePayAnalytics {
    fun onFeeReceivedFromServer(merchant: String)

    fun onBuyWithGoogleClicked(merchant: String)

    fun onTransactionStarted(merchant: String)

    fun onTokenFromGoogleReceived(merchant: String)

    fun onPaymentChooserCancelled(merchant: String)

    fun onGooglePayTotalPriceDialogCancelled(merchant: String)

    fun onLocalFeeError(merchant: String)

    fun onFeeReceiveError(merchant: String)

    fun onPaymentSuccessful(merchant: String)

    fun onPaymentFailed(merchant: String)

    fun onTransactionReset(merchant: String, reason: String)

    /**
     * Here merchant is the second argument, after method, not the first.
     */
    fun onPaymentMethodSelected(method: String, merchant: String, from: String)

    fun onFeeCalculatedLocally(merchant: String)

    fun onPayWithCardFallbackClicked(merchant: String)
}
