/*
 * Buckets a download size in bytes into kilobyte ranges below 1 MB and megabyte ranges up to 100
 * MB, using 1024-based limits. Each range converts the value through MemoryUnit.BYTES before
 * calling formatBucket. Null or negative input yields "null", and 100 MB or more gets one label.
 */
package ru.pelraro.appmetricstracker.internal.sender.bucketizers

import ru.pelraro.appmetricstracker.api.sender.DataBucketizer

object DownloadSizeBucketizer : DataBucketizer<Long?>() {
    override fun bucketize(value: Long?): String {

        if (value == null || value < 0) return "null"

        return when {
            value < BUCKET_10KB -> "<10KB"
            // Kilobytes come from truncating division, and this range groups them in steps of 10.
            value < BUCKET_100KB -> formatBucket(
                value = MemoryUnit.BYTES.toKB(value),
                step = DIVISOR_10,
                postfix = "KB"
            )

            // For example, 300,000 bytes is 292 KB, which is grouped with step 50.
            value < BUCKET_1MB -> formatBucket(
                value = MemoryUnit.BYTES.toKB(value),
                step = DIVISOR_50,
                postfix = "KB"
            )

            value < BUCKET_10MB -> formatBucket(
                value = MemoryUnit.BYTES.toMB(value),
                step = DIVISOR_1,
                postfix = "MB"
            )

            value < BUCKET_100MB -> formatBucket(
                value = MemoryUnit.BYTES.toMB(value),
                step = DIVISOR_10,
                postfix = "MB"
            )

            else -> ">100MB"
        }
    }

    private const val DIVISOR_1 = 1L
    private const val DIVISOR_10 = 10L
    private const val DIVISOR_50 = 50L

    /**
     * These limits are in bytes and are compared with the raw input, not with the converted value.
     */
    private const val BUCKET_10KB = 10L * 1024
    private const val BUCKET_100KB = 100L * 1024
    private const val BUCKET_1MB = 1024L * 1024
    private const val BUCKET_10MB = 10L * 1024 * 1024
    private const val BUCKET_100MB = 100L * 1024 * 1024
}
