/*
 * Decides whether a WebView server certificate should be accepted.
 */
package ru.pelraro.webcomponent.utils

import android.net.http.SslCertificate

interface TlsChecker {
    fun isCertificateTrusted(certificate: SslCertificate): Boolean
}
