/*
 * Returns SSLCertificatesManagerImpl built from the certificate list, the activity request code
 * and the optional analytics.
 */
package ru.pelraro.webcomponent.ssl

object SSLCertificatesManagerFactory {

    fun create(
        certificateResIds: List<SSLCertificatesManager.Certificate>,
        requestCode: Int,
        analytics: SSLCertificateAnalytics?,
    ): SSLCertificatesManager {
        return SSLCertificatesManagerImpl(certificateResIds, requestCode, analytics)
    }

}
