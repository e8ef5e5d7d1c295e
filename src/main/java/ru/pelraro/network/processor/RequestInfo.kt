/*
 * Immutable description of one request: target URI, headers to add and headers to set, connection
 * and read timeouts, method, and an optional body and output-stream wrapper.
 */
package ru.pelraro.network.processor

import android.net.Uri
import org.apache.http.NameValuePair
import ru.pelraro.network.OutputStreamWrapper
import ru.pelraro.network.requestbody.RequestBody
import ru.pelraro.network.service.NetworkService

/**
 * As a data class it compares and hashes by all eight fields.
 */
data class RequestInfo(val uri: Uri,
                       val addHeaders: List<NameValuePair>,
                       val setHeaders: List<NameValuePair>,
                       val connectionTimeout: Int,
                       val readTimeout: Int,
                       val requestMethod: NetworkService.RequestMethod,
                       val requestBody: RequestBody? = null,
                       val outputStreamWrapper: OutputStreamWrapper? = null
)
