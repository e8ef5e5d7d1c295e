/*
 * Receives events for the certificate install dialog being shown and the action the user then
 * took.
 */
package ru.pelraro.webcomponent.ssl

interface SSLCertificateAnalytics {

    fun onInstallCertificateDialogShown()
    fun onInstallCertificateAction(action: String)

}
