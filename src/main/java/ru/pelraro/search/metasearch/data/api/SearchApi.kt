/*
 * Runs blocking OkHttp GET and POST calls through Firebase Performance monitoring and returns the
 * response body as a string. Both paths hand the response to handleResponse, which reports success
 * or failure to the analytics handler and throws on any unsuccessful status. checkForApiError runs
 * first on failures and throws a more specific exception when the body carries an "error" object.
 * Only GET records a Sent event, and POST reports under a null event name.
 */
package ru.pelraro.search.metasearch.data.api

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject
import ru.pelraro.search.metasearch.util.analytics.AnalyticsNetworkEvent
import ru.pelraro.search.metasearch.util.analytics.AnalyticsNetworkEventName
import ru.pelraro.search.metasearch.util.analytics.SearchAnalyticsHandler
import ru.pelraro.search.metasearch.util.exception.InvalidTokenException
import java.io.IOException

class SearchApi(
    private val client: OkHttpClient,
    private val analyticsHandler: SearchAnalyticsHandler,
) {

    private fun handleResponse(
        response: Response,
        analyticsNetworkEventName: AnalyticsNetworkEventName?,
    ): String {
        return if (response.isSuccessful) {
            analyticsHandler.trackNetworkEvent(
                analyticsNetworkEventName,
                AnalyticsNetworkEvent.Success
            )
            // A successful response with no body throws IllegalStateException instead of returning
            // an empty string.
            response.body?.string() ?: error("Response body is null")
        } else {
            // When the body holds an "error" object, checkForApiError throws, so the generic event
            // and exception below run only for bodies without one.
            response.body?.string()?.let { body ->
                checkForApiError(body, analyticsNetworkEventName, response.code)
            }
            analyticsHandler.trackNetworkEvent(
                analyticsNetworkEventName,
                AnalyticsNetworkEvent.Error(response.code.toString())
            )
            error("Request is not successful")
        }
    }

    private fun checkForApiError(
        body: String,
        analyticsNetworkEventName: AnalyticsNetworkEventName?,
        responseCode: Int,
    ) {
        val error = JSONObject(body).optJSONObject("error") ?: return
        // Code "token_convert_failed" is reported as an "auth" error and raised as
        // InvalidTokenException; any other error becomes an IOException tagged with the HTTP
        // status.
        if (error.optString("code") == "token_convert_failed") {
            analyticsHandler.trackNetworkEvent(
                analyticsNetworkEventName,
                AnalyticsNetworkEvent.Error("auth")
            )
            throw InvalidTokenException(error.toString())
        } else {
            analyticsHandler.trackNetworkEvent(
                analyticsNetworkEventName,
                AnalyticsNetworkEvent.Error(responseCode.toString())
            )
            throw IOException(error.toString())
        }
    }

    fun get(url: String, analyticsNetworkEventName: AnalyticsNetworkEventName): String {
        analyticsHandler.trackNetworkEvent(
            analyticsNetworkEventName,
            AnalyticsNetworkEvent.Sent,
        )
        val response = FirebasePerfOkHttpClient.execute(
            client.newCall(Request.Builder().url(url).build())
        )
        // use closes the response even when handleResponse throws.
        response.use {
            return handleResponse(response, analyticsNetworkEventName)
        }
    }

    fun post(url: String, requestBody: RequestBody): String {
        val response = FirebasePerfOkHttpClient.execute(
            client.newCall(Request.Builder().url(url).post(requestBody).build())
        )
        response.use {
            return handleResponse(response, null)
        }
    }
}
