package ru.pelraro.search.portalwidget.data

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.io.IOException

/**
 * The informers service of the widget: weather and currency rates, each a JSON object. Calls
 * block, so they run off the main thread.
 */
class WidgetApi(
    private val client: OkHttpClient,
    private val urlProvider: UrlProvider
) {

    interface UrlProvider {
        val scheme: String
        val host: String
    }

    fun getWeather(): JSONObject = get("weather")

    fun getCurrencyRates(): JSONObject = get("currency")

    private fun get(informer: String): JSONObject {
        // the host may carry a port
        val url = "${urlProvider.scheme}://${urlProvider.host}".toHttpUrl().newBuilder()
            .addPathSegment("informers")
            .addPathSegment(informer)
            .build()
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            val body = response.body?.string()
            if (!response.isSuccessful || body == null) throw IOException("Informer $informer failed: ${response.code}")
            return JSONObject(body)
        }
    }
}
