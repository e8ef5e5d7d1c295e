/*
 * Reports WebView creation failures and update-dialog interactions to analytics. Each callback
 * sends one fixed event name with no parameters.
 */
package ru.pelraro.portal.app.adapter.web

import ru.pelraro.portal.app.adapter.analytics.Analytics
import ru.pelraro.utils.safeutils.WebViewErrorAnalytics

/**
 * Holds nothing but the analytics sender, so these calls may arrive in any order and any number of
 * times.
 */
class WebViewErrorAnalyticsImpl(private val analytics: Analytics) : WebViewErrorAnalytics {

    override fun webViewCreatingError() {
        analytics.send("WebViewCreatingError_Event")
    }

    override fun webViewUpdateDialogNegativeButton() {
        analytics.send("WebViewUpdateDialogNegativeButton_Event")
    }

    override fun webViewUpdateDialogNeutralButton() {
        analytics.send("WebViewUpdateDialogNeutralButton_Event")
    }

    override fun webViewUpdateDialogPositiveButton() {
        analytics.send("WebViewUpdateDialogPositiveButton_Event")
    }

    override fun webViewUpdateDialogShowed() {
        analytics.send("WebViewUpdateDialogShowed_Event")
    }

    override fun webViewCreatingErrorToastShowed() {
        analytics.send("WebViewCreatingErrorToastShowed_Event")
    }

    override fun webViewUpdateDialogCancelled() {
        analytics.send("WebViewUpdateDialogCancelled_Event")
    }
}
