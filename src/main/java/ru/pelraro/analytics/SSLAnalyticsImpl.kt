/*
 * Forwards SSL certificate dialog events to MailAppAnalytics; the action string passes through
 * unchanged, without any check of its value.
 */
package ru.pelraro.analytics

import ru.pelraro.webcomponent.ssl.SSLCertificateAnalytics

internal class SSLAnalyticsImpl(private val analytics: MailAppAnalytics) : SSLCertificateAnalytics {
    override fun onInstallCertificateDialogShown() {
        analytics.onInstallCertificateDialogShown()
    }

    override fun onInstallCertificateAction(action: String) {
        analytics.onInstallCertificateAction(action)
    }

}
