/*
 * Buckets a tagged traffic size in bytes into KB, MB or GB ranges, appending the unit to whatever
 * formatBucket returns instead of passing a postfix. Null or negative input yields "null", and
 * sizes above 10 GB get one label.
 */
package ru.pelraro.appmetricstracker.internal.sender.bucketizers

import ru.pelraro.appmetricstracker.api.sender.DataBucketizer

object TaggedTrafficSizeBucketizer : DataBucketizer<Long?>() {
    override fun bucketize(bytes: Long?): String {
        if (bytes == null || bytes < 0) return "null"

        return when {
            bytes < ONE_HUNDRED_KB -> "<100KB"

            // For example, 250,000 bytes is 244 KB, which is grouped with step 100.
            bytes < ONE_MB -> formatBucket(
                value = bytes / ONE_KB,
                step = stepForBytes(bytes)
            ) + "KB"

            // For example, 5 MB gives 5 with step 1, and 50 MB gives 50 with step 10.
            bytes < ONE_GB -> formatBucket(
                value = bytes / ONE_MB,
                step = stepForBytes(bytes)
            ) + "MB"

            bytes <= 10L * ONE_GB -> formatBucket(
                value = bytes / ONE_GB,
                step = stepForBytes(bytes)
            ) + "GB"

            else -> ">10GB"
        }
    }

    /**
     * The step depends on the raw byte count: 100 below 1 MB, 1 below 10 MB, 10 below 100 MB, 100
     * below 1 GB, and 1 otherwise.
     */
    private fun stepForBytes(bytes: Long): Long {
        return when {
            bytes < 1 * MB -> DIVISOR_100

            bytes < 10 * MB -> DIVISOR_1

            bytes < 100 * MB -> DIVISOR_10

            bytes < ONE_GB -> DIVISOR_100

            else -> DIVISOR_1
        }
    }

    private const val MB = 1024 * 1024L
    private const val ONE_MB = 1024 * 1024L
    private const val ONE_GB = 1024L * 1024L * 1024L
    private const val ONE_HUNDRED_KB = 100 * 1024L
    private const val ONE_KB = 1024L
    private const val DIVISOR_1 = 1L
    private const val DIVISOR_10 = 10L
    private const val DIVISOR_100 = 100L
}
