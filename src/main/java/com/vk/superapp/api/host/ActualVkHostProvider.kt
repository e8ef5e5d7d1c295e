/*
 * Keeps the current host and the one it replaced, both shared across threads, so that a request's
 * host can be remapped onto a freshly fetched one. Because the fields are lateinit, init must run
 * before provide or setHost. Both of those methods are synchronized so they cannot interleave.
 */
package com.vk.superapp.api.host

import com.vk.superapp.core.utils.WebLogger
import java.io.IOException
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Request

object ActualVkHostProvider {

    @Volatile
    private lateinit var oldVkHost: String

    @Volatile
    private lateinit var actualVkHost: String

    private lateinit var updateHostListener: (String) -> Unit

    fun init(actualVkHost: String, updateHostListener: (String) -> Unit) {
        this.actualVkHost = actualVkHost
        this.oldVkHost = actualVkHost
        this.updateHostListener = updateHostListener
    }

    @Synchronized
    @Throws(IOException::class)
    fun provide(chain: Interceptor.Chain): String {
        val originalHost = chain.request().url.host
        // When the request host contains the current host, a fresh domain is fetched through the
        // same chain with caching bypassed, stored, and passed to the listener. Otherwise the
        // saved host is reused.
        if (originalHost.contains(actualVkHost)) {
            val mainActualVkUrl = "https://vk.ru/domain.txt"

            // запрашиваем актуальный домен централизованно
            val actualDomain = chain.proceed(
                request = Request.Builder()
                    .url(mainActualVkUrl)
                    .cacheControl(CacheControl.FORCE_NETWORK)
                    .get()
                    .build()
            )
                .body!!
                .string()
                .removeSuffix("\n")
            // oldVkHost keeps the previous value so that the replace below can find it. For
            // example, with old a.x and fetched b.x, the host api.a.x becomes api.b.x.
            oldVkHost = this.actualVkHost
            this.actualVkHost = actualDomain
            updateHostListener(actualDomain)
            WebLogger.d("Load actual host: $actualVkHost")
        } else WebLogger.d("Use saved actual host: $actualVkHost")
        return originalHost.replace(oldVkHost, actualVkHost)
    }

    @Synchronized
    fun setHost(host: String) {
        // Setting both fields to the same value makes the later replace a no-op until another
        // fetch happens.
        if (actualVkHost == host) return
        this.actualVkHost = host
        this.oldVkHost = host
    }
}
