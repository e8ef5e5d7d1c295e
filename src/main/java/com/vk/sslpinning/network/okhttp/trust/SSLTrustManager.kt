/*
 * Builds an X509 trust manager from the keys in an SSLCertificateStore and exposes both that
 * manager and a TLS socket factory backed by it. Construction derives the platform trust manager
 * first and then the socket factory, which checks peers through this object, so every trust check
 * delegates to the store-based manager. The hostname-aware check goes through
 * X509TrustManagerExtensions and returns the verified chain.
 */
package com.vk.sslpinning.network.okhttp.trust

import android.annotation.SuppressLint
import android.net.http.X509TrustManagerExtensions
import com.vk.sslpinning.SSLFactoryProvider
import com.vk.sslpinning.network.okhttp.security.SSLCertificateStore
import java.security.GeneralSecurityException
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.Arrays
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

internal open class SSLTrustManager(
    certificateStore: SSLCertificateStore
) : X509TrustManager, SSLFactoryProvider {

    private var x509TrustManager: X509TrustManager? = null

    private var trustManagerExtensions: X509TrustManagerExtensions? = null

    private val socketFactory: SSLSocketFactory

    private var trustManagers: Array<TrustManager>? = null

    init {
        // The delegate must be set before the socket factory is built, because the factory calls
        // back into this object's checks.
        x509TrustManager = createTrustManager(certificateStore)
        trustManagerExtensions = X509TrustManagerExtensions(x509TrustManager)
        socketFactory = createSocketFactory(this)
        trustManagerExtensions = x509TrustManager?.let { X509TrustManagerExtensions(it) }
    }

    @SuppressLint("CustomX509TrustManager")
    private fun createTrustManager(store: SSLCertificateStore): X509TrustManager {
        try {
            val trustManagerFactory: TrustManagerFactory = TrustManagerFactory.getInstance(
                TrustManagerFactory.getDefaultAlgorithm()
            )
            trustManagerFactory.init(store.keyStore)
            trustManagers = trustManagerFactory.trustManagers
            // Only a single X509TrustManager is accepted. Any other result from the factory fails
            // construction with IllegalStateException.
            if (trustManagers!!.size != 1 || trustManagers!![0] !is X509TrustManager) {
                throw IllegalStateException(
                    "Unexpected default trust managers:" + Arrays.toString(
                        trustManagers
                    )
                )
            }
            return trustManagers!![0] as X509TrustManager
        } catch (e: GeneralSecurityException) {
            // Security setup failures from the factory are rethrown as AssertionError.
            throw AssertionError()
        }
    }

    @Throws(CertificateException::class)
    override fun checkServerTrusted(chain: Array<X509Certificate>?, authType: String?) {
        x509TrustManager?.checkServerTrusted(chain, authType)
    }

    @Throws(CertificateException::class)
    fun checkServerTrusted(
        certs: Array<X509Certificate>?,
        authType: String,
        hostname: String?
    ) : List<X509Certificate> {
        var trustedChain: List<X509Certificate>? = null
        // When the extensions are present, the chain they verify is returned. If they are absent
        // or give null, the input certificates are returned as a list, and null input yields an
        // empty list. A CertificateException from the check propagates.
        if(trustManagerExtensions != null) {
            trustedChain = trustManagerExtensions?.checkServerTrusted(certs, authType, hostname)
            if (trustedChain != null) return trustedChain
        }
        return certs?.toList() ?: listOf()
    }


    @Throws(CertificateException::class)
    override fun checkClientTrusted(chain: Array<X509Certificate>?, authType: String?) {
        x509TrustManager?.checkClientTrusted(chain, authType)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate>? {
        return x509TrustManager?.acceptedIssuers
    }

    override val factory: SSLSocketFactory
        get() = socketFactory

    companion object {
        private fun createSocketFactory(trustManager: TrustManager): SSLSocketFactory {
            try {
                val sslContext = SSLContext.getInstance("TLS")
                // Null key managers and a null random source leave the TLS defaults, with this
                // object as the only trust manager.
                sslContext.init(null, arrayOf(trustManager), null)
                // A cache size of 0 sets no limit on cached sessions, and each session expires
                // after 15 * 60 = 900 seconds.
                sslContext.clientSessionContext.sessionCacheSize = 0
                sslContext.clientSessionContext.sessionTimeout = 15 * 60
                return sslContext.socketFactory
            } catch (e: Exception) {
                throw AssertionError(e)
            }
        }
    }
}
