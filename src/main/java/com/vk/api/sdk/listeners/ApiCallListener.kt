package com.vk.api.sdk.listeners

/** Told when an API call starts, succeeds or fails; reqId ties the three together. */
interface ApiCallListener {
    fun onApiCallStart(reqId: Long, url: String)
    fun onApiCallSuccess(reqId: Long)
    fun onApiCallFailed(reqId: Long, throwable: Throwable)
}
