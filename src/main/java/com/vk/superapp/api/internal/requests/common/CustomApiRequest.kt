/*
 * Builds and runs an HTTP call to a given URL, optionally with an API method name appended to the
 * path, and returns the reply as a JSON object or as a raw OkHttp response. Callers configure it
 * through the nested Builder, which can only be created by fromUrl, and then call build.
 * prepareRequest turns the stored fields into an OkHttp Request: body-carrying verbs get a form or
 * raw body, while GET and HEAD get query parameters. toUiObservable runs executeForJson off the
 * main thread, and parseError turns API error payloads into exceptions. Default version, language,
 * https and device id values come from the shared SuperappApiCore config.
 */
package com.vk.superapp.api.internal.requests.common

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.vk.api.sdk.exceptions.VKApiException
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.api.sdk.internal.VKErrorUtils
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.internal.WebApiRequest
import com.vk.superapp.core.extensions.fromCallableSafe
import com.vk.superapp.core.utils.WebLogger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException
import java.util.Locale
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject

internal class CustomApiRequest private constructor(
    private val methodName: String,
    private val url: String,
    private val method: RequestMethod,
    private val params: Map<String, String>?,
    private val encodedParams: Map<String, String>?,
    private val headers: Map<String, String>?,
    private val body: Form?,
    client: OkHttpClient?
) {

    /**
     * Read once per instance; supplies the default parameters, the shared client and the context
     * used to build IO errors.
     */
    private val apiConfig = SuperappApiCore.apiConfig
    /**
     * A client passed through Builder.withClient takes precedence; otherwise the config's shared
     * OkHttp client is used.
     */
    private val client = client ?: apiConfig.okHttpProvider.client

    /**
     * The blocking network work is subscribed on the io scheduler and results are observed on the
     * Android main thread; the call is wrapped with fromCallableSafe.
     */
    fun toUiObservable(): Observable<JSONObject> {
        return fromCallableSafe { executeForJson() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * API errors raised by executeRequest are logged and rethrown unchanged, while a transport
     * IOException is logged and replaced by the exception that parseError or createIOError builds
     * for this method name.
     */
    private fun executeForJson(): JSONObject {
        val request = prepareRequest()
        return try {
            val response = try {
                executeRequest(request)
            } catch (e: VKApiExecutionException) {
                WebLogger.e(e)
                throw e
            } catch (ex: IOException) {
                WebLogger.e(ex)
                throw parseError(methodName, null) ?: WebApiRequest.createIOError(apiConfig.context, methodName)
            }

            JSONObject(response)
        } catch (ex: IOException) {
            WebLogger.e(ex)
            throw parseError(methodName, null) ?: WebApiRequest.createIOError(apiConfig.context, methodName)
        }
    }

    private fun executeRequest(request: Request): String {
        // Runs synchronously on the calling thread through the Firebase performance wrapper; a
        // missing body becomes an empty string.
        val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
        val json = response.body?.string().orEmpty()

        // Any failure while inspecting the body, such as a non-JSON reply, is swallowed, so the
        // raw text is still returned and left to the caller's parsing; only a recognised error
        // payload stops the call.
        val error = try {
            parseError(methodName, json)
        } catch (ex: Exception) {
            null
        }
        if (error != null) throw error

        return json
    }

    /**
     * Checks in order: a null body yields an IO error; a body with a response key is success and
     * yields null; an error object is converted by VKErrorUtils; otherwise the first entry of
     * execute_errors is used. For example, {"error":{...}} gives an exception, and {"foo":1} gives
     * null.
     */
    private fun parseError(method: String, jsonString: String?): VKApiException? {
        if (jsonString != null) {
            val json = JSONObject(jsonString)
            if (json.has("response")) return null
            val error = json.optJSONObject("error")
            if (error != null) {
                return VKErrorUtils.parseSimpleError(error, method)
            } else {
                val errors = json.optJSONArray("execute_errors")
                if (errors != null) {
                    val executeError = errors.getJSONObject(0) ?: return WebApiRequest.createIOError(apiConfig.context, method)
                    return VKErrorUtils.parseSimpleError(executeError, method)
                }
            }
        } else {
            return WebApiRequest.createIOError(apiConfig.context, method)
        }
        return null
    }

    /**
     * Headers are added before the branch, so both the body and query forms carry them.
     */
    fun prepareRequest(): Request {
        val build = Request.Builder()

        headers?.forEach { (key, value) ->
            build.addHeader(key, value)
        }

        // Verbs that carry a body go here; GET and HEAD fall through to the query-string branch.
        when (method) {
            RequestMethod.DELETE,
            RequestMethod.PUT,
            RequestMethod.POST,
            RequestMethod.CONNECT,
            RequestMethod.OPTIONS,
            RequestMethod.TRACE -> {
                val postUrl = if (methodName.isNotEmpty()) joinUrl(url, methodName) else url

                // A supplied Form is sent as-is with its own media type and skips all parameters
                // and defaults; otherwise a url-encoded form is built.
                val requestBody = body?.let { it.content.toRequestBody(it.type.toMediaType()) }
                    ?: FormBody.Builder().also {
                        // Each default is added only when neither params nor encodedParams already
                        // has that key, so a caller's value is not sent twice.
                        if (!hasParam("v"))
                            it.add("v", apiConfig.version)
                        if (!hasParam("lang"))
                            it.add("lang", apiConfig.lang)
                        if (!hasParam("https"))
                            it.add("https", "1")
                        if (!hasParam("device_id")) {
                            it.add("device_id", apiConfig.deviceId.value)
                        }
                        params?.forEach { (key, value) ->
                            // Do not set method if method is already set as param
                            if (key == "method" && methodName.isNotBlank())
                                return@forEach
                            it.add(key, value)
                        }
                        encodedParams?.forEach { (key, value) ->
                            // Do not set method if method is already set as param
                            if (key == "method" && methodName.isNotBlank())
                                return@forEach
                            it.addEncoded(key, value)
                        }
                    }.build()

                build.method(method.name, requestBody)
                // Set from the built body, which for a Form is the byte array size.
                build.header("Content-Length", requestBody.contentLength().toString())
                build.url(postUrl)
            }
            else -> {
                val getUrl = if (methodName.isNotEmpty()) joinUrl(url, methodName) else url
                // setQueryParameter replaces any existing value of that name, so a caller's params
                // override the defaults and any matching query already in the url.
                getUrl.toHttpUrl().newBuilder().run {
                    // Defaults are added here only when a method name is set, whereas the body
                    // branch adds them whenever the caller has not supplied them.
                    if (methodName.isNotBlank()) {
                        setQueryParameter("v", apiConfig.version)
                        setQueryParameter("lang", apiConfig.lang)
                        setQueryParameter("https", "1")
                        setQueryParameter("device_id", apiConfig.deviceId.value)
                    }
                    params?.forEach { (key, value) ->
                        // Do not set method if method is already set as param
                        if (key == "method" && methodName.isNotBlank())
                            return@forEach
                        setQueryParameter(key, value)
                    }
                    encodedParams?.forEach { (key, value) ->
                        // Do not set method if method is already set as param
                        if (key == "method" && methodName.isNotBlank())
                            return@forEach
                        setEncodedQueryParameter(key, value)
                    }

                    // A null body with the verb name is how OkHttp expresses GET and HEAD.
                    build.url(build()).method(method.name, null)
                }
            }
        }

        return build.build()
    }

    /**
     * Unlike toUiObservable, this runs on the calling thread and returns the raw Response without
     * checking its body for API errors; the caller owns the response and must close it.
     */
    fun toResponse(): Response {
        return try {
            val request = prepareRequest()
            client.newCall(request).let(FirebasePerfOkHttpClient::execute)
        } catch (e: VKApiExecutionException) {
            WebLogger.e(e)
            throw e
        } catch (ex: IOException) {
            WebLogger.e(ex)
            throw parseError(methodName, null) ?: WebApiRequest.createIOError(apiConfig.context, methodName)
        }
    }

    private fun hasParam(key: String): Boolean {
        // A key counts as present if either map holds it.
        return params?.get(key) != null || encodedParams?.get(key) != null
    }

    /**
     * Reachable only through fromUrl, so every builder starts with a URL; the other fields default
     * to an empty name, POST, and no params, headers, body or client.
     */
    class Builder private constructor() {
        var name: String = ""
            private set
        var url: String = ""
            private set
        var method: RequestMethod = RequestMethod.POST
            private set
        var params: Map<String, String>? = null
            private set
        var encodedParams: Map<String, String>? = null
            private set
        var headers: Map<String, String>? = null
            private set
        var body: Form? = null
            private set
        var client: OkHttpClient? = null
            private set

        companion object {
            fun fromUrl(url: String) = Builder().apply {
                this.url = url
            }
        }

        fun withMethodName(name: String) = apply {
            this.name = name
        }

        fun withParams(params: Map<String, String>?) = apply {
            this.params = params
        }

        fun withEncodedParams(encodedParams: Map<String, String>?) = apply {
            this.encodedParams = encodedParams
        }

        fun withHeaders(headers: Map<String, String>?) = apply {
            this.headers = headers
        }

        /**
         * Once set, the body-carrying branch of prepareRequest ignores params, encodedParams and
         * the defaults.
         */
        fun withBody(body: Form) = apply {
            this.body = body
        }

        fun withMethod(method: RequestMethod) = apply {
            this.method = method
        }

        fun withClient(client: OkHttpClient?) = apply {
            this.client = client
        }

        fun build(): CustomApiRequest = CustomApiRequest(
            methodName = name,
            url = url,
            method = method,
            params = params,
            encodedParams = encodedParams,
            headers = headers,
            body = body,
            client = client
        )
    }

    /**
     * Raw payload whose type is passed to toMediaType, so it must be a valid media type such as
     * application/json, or request preparation throws.
     */
    data class Form(var type: String, val content: ByteArray) {
        // Arrays are compared by content, not by reference
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Form
            if (type != other.type) return false
            if (!content.contentEquals(other.content)) return false
            return true
        }

        /**
         * Kept consistent with equals by hashing the type together with the array contents.
         */
        override fun hashCode(): Int {
            var result = type.hashCode()
            result = 31 * result + content.contentHashCode()
            return result
        }
    }

    enum class RequestMethod {
        GET, HEAD, POST, PUT, DELETE, CONNECT, OPTIONS, TRACE;
        companion object {
            /**
             * Constructs by given String value enum
             */
            fun from(name: String): RequestMethod = try {
                // The match ignores case, and unknown names are logged and fall back to GET; for
                // example, "post" gives POST and "fetch" gives GET.
                valueOf(name.uppercase(Locale.getDefault()))
            } catch (e: Exception) {
                WebLogger.e(e)
                GET
            }
        }
    }

    companion object {
        /**
         * Ensures exactly one slash at the join: "a/" and "/m" give "a/m", "a" and "/m" give
         * "a/m", and "a" and "m" give "a/m".
         */
        private fun joinUrl(url1: String, url2: String): String {
            return when {
                url1.endsWith("/") && url2.startsWith("/") -> "$url1${url2.substring(1, url2.length)}"
                url1.endsWith("/") || url2.startsWith("/") -> url1 + url2
                else -> "$url1/$url2"
            }
        }
    }
}
