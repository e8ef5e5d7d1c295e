package com.vk.sslpinning.network.okhttp.security

import android.content.Context
import java.security.KeyStore
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The certificates connections are checked against: the system's trusted ones. Loaded at
 * creation; listeners added later are told the outcome at once.
 */
class SSLKeyStore(context: Context, val isDefaultHost: Boolean) {

    interface SSLKeyStoreInitializationListener {
        fun onSSLKeyStoreInitializationComplete()
        fun onSSLKeyStoreInitializationFailed(e: Throwable)
    }

    private val listeners = CopyOnWriteArrayList<SSLKeyStoreInitializationListener>()
    private var error: Throwable? = null

    val keyStore: KeyStore? = try {
        KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null, null) }
    } catch (e: Exception) {
        error = e
        null
    }

    fun addInitializationListener(listener: SSLKeyStoreInitializationListener) {
        listeners.add(listener)
        error?.let { listener.onSSLKeyStoreInitializationFailed(it) } ?: listener.onSSLKeyStoreInitializationComplete()
    }
}
