/*
 * Groups a startup duration in milliseconds into 200 ms steps via formatBucket, up to and
 * including 10,000 ms; anything longer gets one fixed label.
 */
package ru.pelraro.appmetricstracker.internal.sender.bucketizers

import ru.pelraro.appmetricstracker.api.sender.DataBucketizer

object StartupBucketizer : DataBucketizer<Long>() {
    override fun bucketize(durationTimer: Long): String {

        if (durationTimer > TEN_SEC_MS) return TEN_SEC_LABEL

        return formatBucket(
            value = durationTimer,
            step = BUCKET_STEP_MS
        )
    }

    private const val TEN_SEC_MS = 10000L
    private const val TEN_SEC_LABEL = ">10SEC"
    private const val BUCKET_STEP_MS = 200L // Шаг группировки времени запуска
}
