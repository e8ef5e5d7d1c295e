package com.vk.sslpinning.network.okhttp.security

import java.security.KeyStore

/**
 * The key store trust is decided with: the pinned one when pinning is on; null otherwise, which
 * means the system's default trust.
 */
class SSLCertificateStore(private val sslKeyStore: SSLKeyStore, private val pinningEnabled: Boolean) {
    val keyStore: KeyStore?
        get() = if (pinningEnabled) sslKeyStore.keyStore?.takeIf { it.size() > 0 } else null
}
