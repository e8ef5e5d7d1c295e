/*
 * Converts a duration to whole seconds and buckets it in 1-second steps up to ten. Null yields
 * "null", and longer durations get one label.
 */
package ru.pelraro.appmetricstracker.internal.sender.bucketizers

import ru.pelraro.appmetricstracker.api.sender.DataBucketizer

object TaggedTrafficDurationBucketizer : DataBucketizer<Long?>() {
    override fun bucketize(durationMs: Long?): String {
        if (durationMs == null) return "null"
        // Division truncates, so 10,999 ms is still 10 and is bucketed.
        val sec = durationMs / 1000
        return if (sec <= 10) {
            formatBucket(sec, 1L)
        } else {
            ">10SEC"
        }
    }
}
