package com.vk.auth.api.xowner

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Marks calls of the configured API methods (the last path segment of the request) with the
 * X-Owner header, so the server answers them for the app that owns the session.
 */
class XOwnerInterceptor(private val apiMethods: List<String>) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val method = request.url.pathSegments.lastOrNull()
        if (method == null || method !in apiMethods) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("X-Owner", "app").build())
    }
}
