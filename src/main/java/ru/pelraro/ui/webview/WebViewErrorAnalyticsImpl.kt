/*
 * Forwards each web view creation error and each update dialog event to the matching analytics
 * call, one call each with no extra logic. The interface says "Shown" where analytics says
 * "Showed", and webViewCreatingError has no "on" prefix, but each method still maps one to one.
 */
package ru.pelraro.ui.webview

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.utils.safeutils.WebViewErrorAnalytics

class WebViewErrorAnalyticsImpl(private val analytics: MailAppAnalytics) : WebViewErrorAnalytics {
    override fun onUpdateDialogNegativeButtonClicked() {
        analytics.webViewUpdateDialogNegativeButtonClicked()
    }

    override fun onUpdateDialogNeutralButtonClicked() {
        analytics.webViewUpdateDialogNeutralButtonClicked()
    }

    override fun onUpdateDialogPositiveButtonClicked() {
        analytics.webViewUpdateDialogPositiveButtonClicked()
    }

    override fun onUpdateDialogShown() {
        analytics.webViewUpdateDialogShowed()
    }

    override fun onCreatingErrorToastShown() {
        analytics.webViewCreatingErrorToastShowed()
    }

    override fun onUpdateDialogCancelled() {
        analytics.webViewUpdateDialogCancelled()
    }

    override fun webViewCreatingError() {
        analytics.webViewCreatingError()
    }
}
