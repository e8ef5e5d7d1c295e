/*
 * Collects settings for a RequestInfo. Each builder starts from GET, no body, no headers, a
 * connection timeout of 20000 and a read timeout of 30000.
 */
package ru.pelraro.network.processor

import android.net.Uri
import org.apache.http.NameValuePair
import ru.pelraro.network.requestbody.RequestBody
import ru.pelraro.network.service.NetworkService

/**
 * The constructor is private, so instances come only from create.
 */
class RequestInfoBuilder private constructor(private val uri: Uri) {
    private var requestBody: RequestBody? = null
    private val addHeaders = ArrayList<NameValuePair>()
    private val setHeaders = ArrayList<NameValuePair>()
    private var requestMethod = NetworkService.RequestMethod.GET
    private var connectionTimeout: Int = 20000
    private var readTimeout: Int = 30000

    companion object {
        fun create(uri: Uri): RequestInfoBuilder = RequestInfoBuilder(uri)
    }

    /**
     * Hands over its own header lists, not copies, and never sets outputStreamWrapper, so built
     * infos keep that field's default null.
     */
    fun build(): RequestInfo {
        return RequestInfo(
                uri, addHeaders, setHeaders,
                connectionTimeout, readTimeout,
                requestMethod,
                requestBody
        )
    }
}
