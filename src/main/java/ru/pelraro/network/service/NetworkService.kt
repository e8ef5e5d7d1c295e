/*
 * Abstracts an HTTP connection. Setters cover the URL, method, headers, timeouts, redirects and
 * streaming mode, body-writing calls take a RequestBody and an output stream wrapper, and getters
 * expose the response code, headers, encoding and input stream.
 */
package ru.pelraro.network.service

import java.io.IOException
import java.io.InputStream
import ru.pelraro.network.OutputStreamWrapper
import ru.pelraro.network.requestbody.RequestBody

interface NetworkService {

    @Throws(IOException::class)
    fun getResponseCode(): Int
    @Throws(IOException::class)
    fun connect()
    fun setConnectTimeout(timeout: Int)
    fun setReadTimeout(timeout: Int)
    fun disconnect()
    @Throws(IOException::class)
    fun finishRequest()
    fun addRequestProperty(key: String, value: String)
    fun setUrl(url: String)
    fun writeBody(requestBody: RequestBody, outputStreamProvider: OutputStreamWrapper): Long
    fun getContentEncoding(): String
    fun getHeaderField(name: String): String?
    @Throws(IOException::class)
    fun getInputStream(): InputStream
    fun getHeaderFields(): Map<String, List<String>>
    @Throws(IOException::class)
    fun <T> setTag(tag: T)
    fun getRequestProperties(): Map<String, List<String>>
    fun getUrl(): String
    fun setRequestProperty(key: String, value: String)
    fun sendBody(bodyProvider: RequestBody, outputStreamProvider: OutputStreamWrapper)
    fun sendBodyForContentType(bodyProvider: RequestBody, outputStreamProvider: OutputStreamWrapper): ContentType
    fun setInstanceFollowRedirects(instanceFollowRedirects: Boolean)
    fun setFixedLengthStreamingMode(fixedLengthStreamingMode: Long)
    fun setRequestMethod(method: RequestMethod)

    /**
     * The four HTTP verbs that setRequestMethod accepts.
     */
    enum class RequestMethod {
        GET,

        PUT,

        POST,

        DELETE,
    }

    /**
     * A name and value pair, returned by sendBodyForContentType.
     */
    data class ContentType(
        val name: String,
        val value: String
    )
}
