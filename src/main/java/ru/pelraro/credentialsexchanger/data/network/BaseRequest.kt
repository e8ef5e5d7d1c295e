/*
 * Builds a form-encoded POST from the scheme, host, path and params a subclass supplies, and
 * parses the JSON envelope that comes back. A subclass implements the four getters and
 * parseResponse, and the sync and async bases call buildRequest and parseHttpResponse. Parsing
 * checks the HTTP status first, then the top-level status field. It hands parseResponse either the
 * body object or, for nosocial failures, the whole envelope.
 */
package ru.pelraro.credentialsexchanger.data.network

import java.net.URLEncoder
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import ru.pelraro.credentialsexchanger.data.NetworkHolder
import ru.pelraro.credentialsexchanger.data.network.urlprovider.UrlProvider

abstract class BaseRequest {

    companion object {

        private const val HEADER_APP_VALUE = "YOUR_MOBILE_APP_ID"
        private const val HEADER_APP_KEY = "X-Mobile-App"
        private const val STATUS_SUCCESS = "ok"
        private const val STATUS_SUCCESS_V1 = "200"
        private const val STATUS_FAIL = "fail"

    }

    abstract fun getScheme(): String

    abstract fun getHost(): String

    abstract fun getPath(): String

    abstract fun getParams(): HashMap<String, Any>

    abstract fun parseResponse(responseBody: JSONObject): Response

    /**
     * Read once from NetworkHolder when each request object is constructed.
     */
    protected val urlProvider: UrlProvider = NetworkHolder.urlProvider

    private fun parseResponseBody(respBody: ResponseBody): Response {
        try {
            val jsonObject = JSONObject(respBody.string())
            // The status is lowercased before matching, so "OK" and "Fail" both match. A missing
            // status becomes an empty string and ends up as "Unknown request status".
            val status = jsonObject.optString("status", "").lowercase()
            return when (status) {
                STATUS_FAIL ->
                    parseFailResponse(jsonObject)
                STATUS_SUCCESS_V1, STATUS_SUCCESS -> parseBodyResponse(jsonObject)
                else -> Response.Fail(error = "Unknown request status")
            }
        } catch (e: JSONException) {
            // Only malformed JSON is caught here. An IOException from string() propagates to the
            // caller, where the async base catches IOException and the sync base catches
            // Exception.
            e.printStackTrace()
            return Response.Fail(error = e.toString())
        }
    }

    private fun parseFailResponse(jsonObject: JSONObject): Response {
        // For example, {"status":"fail","code":"nosocial_x"} goes to parseResponse with the whole
        // envelope, not a body object. {"status":"fail","code":"bad"} without code_number yields
        // errorCode -1.
        val codeStr = jsonObject.optString("code", "")
        return if (codeStr.isNotBlank()) {
            // "nosocial" failures are handed to the concrete request's parser
            if (codeStr.contains("nosocial")) {
                parseResponse(jsonObject)
            } else {
                val codeNumber = jsonObject.optInt("code_number", -1)
                Response.Fail(
                    error = "Fail request status. Code = $codeStr",
                    errorCode = codeNumber
                )
            }
        } else Response.Fail(error = "Fail request status")
    }

    private fun parseBodyResponse(jsonObject: JSONObject): Response {
        val bodyResponse = jsonObject.optJSONObject("body")
        return if (bodyResponse != null) {
            parseResponse(bodyResponse)
        } else {
            Response.Fail(error = "Response body not found")
        }
    }

    protected fun buildRequest(): Request {
        val url = "${getScheme()}://${getHost()}/${getPath()}"
        val defaultHeader = Headers.Builder()
            .add(HEADER_APP_KEY, HEADER_APP_VALUE)
            .build()
        val paramsBuilder = StringBuilder()
        // Each entry becomes key=value&, with the value taken via toString and URL-encoded as
        // UTF-8. Keys are not encoded and the trailing & is kept, so a=1 and b="x y" give
        // "a=1&b=x+y&" in HashMap order.
        getParams().entries.forEach { entity ->
            paramsBuilder.append(entity.key + "=" + URLEncoder.encode(entity.value.toString(), "UTF-8") + "&")
        }
        val postBody = paramsBuilder
            .toString()
            .toRequestBody("application/x-www-form-urlencoded; charset=utf-8".toMediaType())
        return Request.Builder()
            .url(url)
            .post(postBody)
            .headers(defaultHeader)
            .build()
    }

    protected fun parseHttpResponse(response: okhttp3.Response): Response {
        return if (response.isSuccessful) {
            // string() in parseResponseBody reads the whole body, which also closes it.
            response.body?.let { body ->
                parseResponseBody(body)
            } ?: Response.Fail(error = "Response body is null")
        } else {
            // The body of an unsuccessful response is never read, so the response is closed here.
            response.close()
            Response.Fail(error = "HTTP code not 200..299")
        }
    }

}
