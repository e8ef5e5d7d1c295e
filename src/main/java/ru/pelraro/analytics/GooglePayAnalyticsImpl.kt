/*
 * Adapts the payment module's GooglePayAnalytics interface onto MailAnalytics. Every override
 * forwards its merchant, plus any extra strings, unchanged to exactly one MailAnalytics method.
 * Most of those methods carry the same event name with a GooglePay prefix. No state is kept and no
 * call order is required.
 */
package ru.pelraro.analytics

import ru.pelraro.googlepay.GooglePayAnalytics

internal class GooglePayAnalyticsImpl(private val analytics: MailAnalytics) : GooglePayAnalytics {

    override fun onBuyWithGoogleClicked(merchant: String) {
        analytics.onGooglePayBuyWithGoogleClicked(merchant)
    }

    override fun onFeeCalculatedLocally(merchant: String) {
        analytics.onGooglePayFeeCalculatedLocally(merchant)
    }

    override fun onFeeReceiveError(merchant: String) {
        analytics.onGooglePayFeeReceiveError(merchant)
    }

    override fun onFeeReceivedFromServer(merchant: String) {
        analytics.onGooglePayFeeReceivedFromServer(merchant)
    }

    override fun onGooglePayTotalPriceDialogCancelled(merchant: String) {
        analytics.onGooglePayTotalPriceDialogCancelled(merchant)
    }

    override fun onLocalFeeError(merchant: String) {
        analytics.onGooglePayLocalFeeError(merchant)
    }

    /**
     * This event, the chooser cancel and method selection reach MailAnalytics under their own
     * names, without the GooglePay prefix.
     */
    override fun onPayWithCardFallbackClicked(merchant: String) {
        analytics.onPayWithCardFallbackClicked(merchant)
    }

    override fun onPaymentChooserCancelled(merchant: String) {
        analytics.onPaymentChooserCancelled(merchant)
    }

    override fun onPaymentFailed(merchant: String) {
        analytics.onGooglePayPaymentFailed(merchant)
    }

    /**
     * All three arguments are Strings passed by position, so swapping method, merchant or from
     * would still compile but mislabel the event.
     */
    override fun onPaymentMethodSelected(method: String, merchant: String, from: String) {
        analytics.onPaymentMethodSelected(method, merchant, from)
    }

    override fun onPaymentSuccessful(merchant: String) {
        analytics.onGooglePayPaymentSuccessful(merchant)
    }

    override fun onTokenFromGoogleReceived(merchant: String) {
        analytics.onGooglePayTokenFromGoogleReceived(merchant)
    }

    /**
     * The reason goes after merchant; both are Strings, so the compiler would not catch them
     * swapped.
     */
    override fun onTransactionReset(merchant: String, reason: String) {
        analytics.onGooglePayTransactionReset(merchant, reason)
    }

    override fun onTransactionStarted(merchant: String) {
        analytics.onGooglePayTransactionStarted(merchant)
    }
}
