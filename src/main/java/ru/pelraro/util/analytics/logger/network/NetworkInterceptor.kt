/*
 * Times each OkHttp call passing through the chain and reports it to a PortalNetworkTracker under
 * the app id given at construction. The report includes host, path segments, content types, header
 * and body sizes and status code. The response is returned unchanged after the report.
 */
package ru.pelraro.util.analytics.logger.network

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response

/**
 * Interceptor used for portal pages network requests tracking.
 */
class NetworkInterceptor(private val appId: String, private val networkTracker: PortalNetworkTracker) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.nanoTime()
        // If proceed throws, the exception propagates and nothing is tracked.
        val response = chain.proceed(request)
        // Elapsed time covers only the proceed call and is truncated to whole milliseconds, e.g.
        // 2,700,000 ns gives 2 ms.
        val evaluationTime = (System.nanoTime() - start) / 1000 / 1000
        val requestBody = request.body
        val responseBody = response.body
        // OkHttp reports an unknown body length as -1, so the body sizes can be -1 as well as 0
        // for a missing body.
        networkTracker.trackRequest(appId,
                RequestAnalyticInfo(host = request.url.host,
                        path = request.url.pathSegments,
                        requestContentType = contentTypeToString(requestBody?.contentType()),
                        responseContentType = contentTypeToString(responseBody?.contentType()),
                        evaluationTime = evaluationTime,
                        requestBodySize = requestBody?.contentLength() ?: 0,
                        requestHeadersSize = request.headers.byteCount(),
                        responseBodySize = responseBody?.contentLength() ?: 0,
                        responseHeadersSize = response.headers.byteCount(),
                        httpStatusCode = response.code))
        return response
    }

    /**
     * Parameters such as charset are dropped, so "text/html; charset=utf-8" becomes "text/html",
     * and a missing type becomes the literal "null".
     */
    private fun contentTypeToString(mediaType: MediaType?): String = if (mediaType != null) "${mediaType.type}/${mediaType.subtype}" else "null"
}
