/*
 * Installs a provider's socket factory on an OkHttp builder, uses the provider itself as the trust
 * manager, and returns the builder.
 */
package com.vk.sslpinning.network.okhttp.utils

import android.os.Looper
import com.vk.log.L
import com.vk.sslpinning.SSLFactoryProvider
import okhttp3.OkHttpClient

fun OkHttpClient.Builder.addSslSocketFactory(provider: SSLFactoryProvider) : OkHttpClient.Builder = apply {
    // A call from the main thread is only logged, and setup still proceeds.
    if (Looper.getMainLooper() == Looper.myLooper()) {
        L.e("error! don't call from main thread!")
    }
    try {
        sslSocketFactory(
            sslSocketFactory = provider.factory,
            trustManager = provider
        )
    } catch (e: Exception) {
        // A failure is logged and rethrown to the caller.
        L.w(e)
        throw e
    }
}
