/*
 * Retries a request on another host when the first attempt cannot resolve its host name while the
 * device reports a connection. The new host comes from ActualVkHostProvider, and only the host
 * part of the URL is rewritten.
 */
package com.vk.superapp.api.interceptor

import com.vk.core.utils.newtork.NetworkManager
import com.vk.superapp.api.host.ActualVkHostProvider
import com.vk.superapp.core.utils.WebLogger
import java.io.IOException
import java.net.UnknownHostException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/*** Перехватчик для подмены актуального хоста ВК на случай, когда подключение не удалось */
internal class ActualVkHostFallbackInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            chain.proceed(chain.request())
        } catch (e: UnknownHostException) {
            // With no connection, the failed lookup is not a host problem, so the original
            // exception is rethrown unchanged.
            if (!NetworkManager.isConnected()) throw e
            try {
                val originalRequest = chain.request()
                val requestWithFallbackHost = rewriteHost(
                    request = originalRequest,
                    host = ActualVkHostProvider.provide(chain)
                )
                chain.proceed(requestWithFallbackHost)
            } finally {
                // Logs after the retry whether it succeeds or fails, and any exception from the
                // retry still propagates.
                WebLogger.d("Error in ${chain.request()}")
            }
        }
    }

    private fun rewriteHost(request: Request, host: String): Request {
        val newRequest = request.newBuilder()
            .url(
                request.url.newBuilder()
                    .host(host)
                    .build()
            )
            .build()
        val originalUrl = request.url
        val newUrl = newRequest.url
        WebLogger.d("Url changed: $originalUrl -> $newUrl")
        return newRequest
    }
}
