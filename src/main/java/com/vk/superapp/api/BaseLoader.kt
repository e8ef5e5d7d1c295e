package com.vk.superapp.api

import com.vk.api.sdk.VKApiConfig
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.Request
import java.io.IOException

/** Downloads a file's bytes with the API's HTTP client, off the main thread. */
class BaseLoader(private val configProvider: () -> VKApiConfig) {

    fun load(url: String): Observable<ByteArray> = Observable.fromCallable {
        val request = Request.Builder().url(url).get().build()
        configProvider().okHttpProvider.getClient().newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
            response.body?.bytes() ?: ByteArray(0)
        }
    }.subscribeOn(Schedulers.io())
}
