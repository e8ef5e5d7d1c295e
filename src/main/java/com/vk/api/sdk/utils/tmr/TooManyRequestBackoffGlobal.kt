package com.vk.api.sdk.utils.tmr

/**
 * One backoff for the whole process: each refusal in a row doubles the wait, from 500 ms; the
 * count stops growing at maxRetryCount and the wait at maxRetryTime.
 */
object TooManyRequestBackoffGlobal : TooManyRequestLimitBackoff {

    private const val BASE_DELAY_MS = 500L

    @Volatile
    private var refusals = 0

    override fun waitBeforeCall(maxRetryCount: Int, maxRetryTime: Long) {
        val count = minOf(refusals, maxRetryCount)
        if (count <= 0) return
        val delay = minOf(BASE_DELAY_MS shl (count - 1), maxRetryTime)
        if (delay > 0) Thread.sleep(delay)
    }

    override fun onTooManyRequests() {
        refusals++
    }

    override fun onSuccess() {
        refusals = 0
    }
}
