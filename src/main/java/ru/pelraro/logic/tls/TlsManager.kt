/*
 * Checks certificate trust and applies TLS settings to OkHttp builders.
 */
package ru.pelraro.logic.tls

import android.net.http.SslCertificate

import okhttp3.OkHttpClient

interface TlsManager {
    fun isTrusted(certificate: SslCertificate): Boolean
    fun configureClient(builder: OkHttpClient.Builder)

    companion object {
        // Chainable form: lets tlsManager modify this builder, then returns that same builder.
        fun OkHttpClient.Builder.configureBuilder(tlsManager: TlsManager): OkHttpClient.Builder {
            tlsManager.configureClient(this)
            return this
        }
    }
}
