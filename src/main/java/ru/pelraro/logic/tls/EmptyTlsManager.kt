/*
 * A TlsManager that trusts no certificate and leaves the OkHttp builder unchanged.
 */
package ru.pelraro.logic.tls

import android.net.http.SslCertificate

import okhttp3.OkHttpClient

internal class EmptyTlsManager : TlsManager {
    override fun isTrusted(certificate: SslCertificate): Boolean = false

    override fun configureClient(builder: OkHttpClient.Builder) = Unit
}
