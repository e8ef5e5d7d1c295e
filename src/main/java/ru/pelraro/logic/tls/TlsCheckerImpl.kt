/*
 * Adapts a TlsManager to TlsChecker by passing each trust check straight to TlsManager.isTrusted.
 */
package ru.pelraro.logic.tls

import android.net.http.SslCertificate

import ru.pelraro.webcomponent.utils.TlsChecker

internal class TlsCheckerImpl(private val tlsManager: TlsManager) : TlsChecker {
    override fun isCertificateTrusted(certificate: SslCertificate): Boolean {
        return tlsManager.isTrusted(certificate)
    }
}
