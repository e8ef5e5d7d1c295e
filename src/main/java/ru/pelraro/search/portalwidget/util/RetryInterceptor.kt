package ru.pelraro.search.portalwidget.util

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Repeats a request that failed with an I/O error or a server error, up to [maxAttempts] tries in
 * all; the last outcome is returned or thrown.
 */
class RetryInterceptor(private val maxAttempts: Int = 3) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var attempt = 1
        while (true) {
            try {
                val response = chain.proceed(chain.request())
                if (response.code < 500 || attempt >= maxAttempts) return response
                response.close()
            } catch (e: IOException) {
                if (attempt >= maxAttempts) throw e
            }
            attempt++
        }
    }
}
