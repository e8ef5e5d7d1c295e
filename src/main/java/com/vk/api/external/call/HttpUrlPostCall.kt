package com.vk.api.external.call

import okhttp3.RequestBody

/** A POST of a ready body to a full URL, outside the API method endpoint. */
class HttpUrlPostCall(
    val url: String,
    val timeoutMs: Long,
    val retryCount: Int,
    val requestBody: RequestBody
)
