/*
 * Buckets a download duration in milliseconds into labelled ranges whose steps grow with the
 * value: 10 ms steps under 100 ms, 50 ms steps under a second, then whole seconds up to ten. Null
 * or negative input yields "null".
 */
package ru.pelraro.appmetricstracker.internal.sender.bucketizers

import java.util.concurrent.TimeUnit

import ru.pelraro.appmetricstracker.api.sender.DataBucketizer

object DownloadDurationBucketizer : DataBucketizer<Long?>() {
    override fun bucketize(value: Long?): String {
        if (value == null || value < 0) return "null"

        return when {
            value < DIVISOR_10 -> "<10MS"
            value < DIVISOR_100 -> formatBucket(
                value = value,
                step = DIVISOR_10,
                postfix = "MS"
            )

            value < DIVISOR_1000 -> formatBucket(
                value = value,
                step = DIVISOR_50,
                postfix = "MS"
            )

            // The conversion to seconds truncates, so 2,750 ms becomes 2 and is grouped with step
            // 1.
            value < DIVISOR_10_000 -> formatBucket(
                value = TimeUnit.MILLISECONDS.toSeconds(value),
                step = DIVISOR_1,
                postfix = "SEC"
            )

            else -> ">10SEC"
        }
    }

    /**
     * These constants serve both as range limits and as bucket steps.
     */
    private const val DIVISOR_1 = 1L
    private const val DIVISOR_10 = 10L
    private const val DIVISOR_50 = 50L
    private const val DIVISOR_100 = 100L
    private const val DIVISOR_1000 = 1000L
    private const val DIVISOR_10_000 = 10_000L
}
