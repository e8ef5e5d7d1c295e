/*
 * Maps an ANR duration in milliseconds to a bucket label: below 10,000 ms it goes to formatBucket
 * with a 500 ms step, otherwise it gets one fixed label.
 */
package ru.pelraro.appmetricstracker.internal.sender.bucketizers

import ru.pelraro.appmetricstracker.api.sender.DataBucketizer

object AnrDurationBucketizer : DataBucketizer<Long>() {
    override fun bucketize(durationMs: Long): String {

        // Exactly 10,000 ms fails this test and gets the over-ten-seconds label.
        if (durationMs < TEN_SEC_MS) {

            return formatBucket(
                value = durationMs,
                step = 500L
            )
        }

        return TEN_SEC_LABEL
    }

    private const val TEN_SEC_MS = 10_000L
    private const val TEN_SEC_LABEL = ">10SEC"
}
