package ru.pelraro.search.metasearch.data.auth

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs every search request with the auth data held at the moment it is sent, so a retry after
 * a token update goes out with the new token.
 */
class AuthInterceptor(private val authProviderSuspendWrapper: AuthProviderSuspendWrapper) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val authData = authProviderSuspendWrapper.authData
        val request = chain.request().newBuilder().apply {
            if (authData.token.isNotEmpty()) header("Authorization", "Bearer ${authData.token}")
            if (authData.email.isNotEmpty()) header("X-Email", authData.email)
        }.build()
        return chain.proceed(request)
    }
}
