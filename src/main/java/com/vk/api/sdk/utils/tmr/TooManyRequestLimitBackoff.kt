package com.vk.api.sdk.utils.tmr

/** Slows API calls down after the server said there were too many. */
interface TooManyRequestLimitBackoff {
    /** Blocks the caller while the backoff lasts, at most maxRetryTime ms. */
    fun waitBeforeCall(maxRetryCount: Int, maxRetryTime: Long)

    /** The server refused a call with "too many requests". */
    fun onTooManyRequests()

    /** A call went through; the backoff resets. */
    fun onSuccess()
}
