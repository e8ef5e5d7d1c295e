/*
 * Buckets an integer speed into labelled ranges whose steps grow with the value. The input is
 * treated as kilobytes per second, because the upper ranges divide it by 1024 through
 * MemoryUnit.KB. Null or negative input yields "null", and 51,200 or more gets one label.
 */
package ru.pelraro.appmetricstracker.internal.sender.bucketizers

import ru.pelraro.appmetricstracker.api.sender.DataBucketizer

object DownloadSpeedBucketizer : DataBucketizer<Int?>() {
    override fun bucketize(value: Int?): String {
        if (value == null || value < 0) return "null"

        return when {
            value < LIMIT_10 -> "<100KBS"
            value < LIMIT_100 -> formatIntBucket(
                value = value,
                step = DIVISOR_10,
                postfix = "KBS"
            )

            value < LIMIT_1024 -> formatIntBucket(
                value = value,
                step = DIVISOR_50,
                postfix = "KBS"
            )

            // From 1024 up, the value is converted to whole megabytes. For example, 3,000 becomes
            // 2 and is grouped with step 1.
            value < LIMIT_10240 -> formatIntBucket(
                value = MemoryUnit.KB.toMB(value),
                step = DIVISOR_1,
                postfix = "MBS"
            )

            // For example, 20,000 becomes 19 and is grouped with step 5.
            value < LIMIT_51200 -> formatIntBucket(
                value = MemoryUnit.KB.toMB(value),
                step = DIVISOR_5,
                postfix = "MBS"
            )

            else -> ">50MBS"
        }
    }

    private const val DIVISOR_1 = 1
    private const val DIVISOR_5 = 5
    private const val DIVISOR_10 = 10
    private const val DIVISOR_50 = 50

    /**
     * The limits are compared with the raw input, before any conversion.
     */
    private const val LIMIT_10 = 10

    private const val LIMIT_100 = 100

    private const val LIMIT_1024 = 1024

    private const val LIMIT_10240 = 1024 * 10

    private const val LIMIT_51200 = 1024 * 50
}
