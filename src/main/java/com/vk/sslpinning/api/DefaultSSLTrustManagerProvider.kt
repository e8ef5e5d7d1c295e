package com.vk.sslpinning.api

import com.vk.sslpinning.SSLFactoryProvider
import com.vk.sslpinning.network.okhttp.security.SSLCertificateStore
import com.vk.sslpinning.network.okhttp.trust.SSLTrustManager

/** Makes the trust manager for a certificate store once init has been called. */
class DefaultSSLTrustManagerProvider {

    private var manager: SSLFactoryProvider? = null

    fun init(store: SSLCertificateStore, force: Boolean) {
        if (manager == null || force) manager = SSLTrustManager(store)
    }

    fun provideManager(): SSLFactoryProvider = checkNotNull(manager) { "init was not called" }
}
