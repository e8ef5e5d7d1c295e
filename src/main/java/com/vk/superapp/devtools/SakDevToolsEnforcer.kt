/*
 * Adds a list of interceptors to the OkHttp client held by a VKOkHttpProvider by handing it a
 * builder update function. Each interceptor is registered as a network interceptor, in list order.
 */
package com.vk.superapp.devtools

import com.vk.api.sdk.VKOkHttpProvider
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Enforcer för sak-devtools.
 * Applicera debug-interceptors till ett VKOkHttpProvider.
 */
object SakDevToolsEnforcer {

    fun applyInterceptors(
        provider: VKOkHttpProvider,
        debugInterceptors: List<Interceptor>
    ) {
        provider.updateClient(object : VKOkHttpProvider.BuilderUpdateFunction {
            override fun update(builder: OkHttpClient.Builder): OkHttpClient.Builder {
                // An empty list leaves the builder unchanged, and the same builder instance is
                // always returned.
                debugInterceptors.forEach { interceptor ->
                    builder.addNetworkInterceptor(interceptor)
                }
                return builder
            }
        })
    }
}
