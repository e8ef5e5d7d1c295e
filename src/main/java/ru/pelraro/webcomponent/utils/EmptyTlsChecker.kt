/*
 * Reports every certificate as not trusted, whatever it holds.
 */
package ru.pelraro.webcomponent.utils

import android.net.http.SslCertificate

class EmptyTlsChecker : TlsChecker {

    override fun isCertificateTrusted(certificate: SslCertificate): Boolean {
        return false
    }
}
