/*
 * Holds one request's measurements: host, path segments, content types as "type/subtype" or
 * "null", elapsed milliseconds, header and body byte counts, and HTTP status.
 */
package ru.pelraro.util.analytics.logger.network

data class RequestAnalyticInfo(
        val host: String,
        val path: List<String>,
        val requestContentType: String,
        val responseContentType: String,
        val evaluationTime: Long,
        val requestBodySize: Long,
        val requestHeadersSize: Long,
        val responseBodySize: Long,
        val responseHeadersSize: Long,
        val httpStatusCode: Int)
