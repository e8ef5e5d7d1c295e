/*
 * Pauses through the supplied backoff before API method calls, then proceeds with the unchanged
 * request and performs no retries itself.
 */
package com.vk.superapp.api.interceptor

import com.vk.api.sdk.utils.tmr.TooManyRequestLimitBackoff
import com.vk.core.extensions.apiRequest
import kotlin.collections.getOrNull
import okhttp3.Interceptor
import okhttp3.Response

class TooManyRequestInterceptor(
    private val maxRetryCount: Int,
    private val maxRetryTime: Long,
    private val backoff: TooManyRequestLimitBackoff
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val apiRequest = request.apiRequest()
        // A request counts as an API call if it carries an attached API request or its first path
        // segment is method.
        if (apiRequest != null || request.url.pathSegments.getOrNull(0) == "method") {
            backoff.waitBeforeCall(maxRetryCount, maxRetryTime)
        }
        return chain.proceed(request)
    }
}
