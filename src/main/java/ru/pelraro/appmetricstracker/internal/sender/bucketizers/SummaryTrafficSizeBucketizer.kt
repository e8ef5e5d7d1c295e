/*
 * Buckets a total traffic size in bytes into kilobyte, megabyte or gigabyte ranges, converting by
 * integer division before calling formatBucket. Null yields "null". There is no negative check, so
 * negative values get the under-100-KB label, and sizes above 10 GB get one label.
 */
package ru.pelraro.appmetricstracker.internal.sender.bucketizers

import ru.pelraro.appmetricstracker.api.sender.DataBucketizer

object SummaryTrafficSizeBucketizer : DataBucketizer<Long?>() {
    override fun bucketize(bytes: Long?): String {
        return when {
            bytes == null -> "null"

            bytes < ONE_HUNDRED_KB -> "<100KB"

            bytes < ONE_MB -> formatBucket(
                value = bytes / ONE_KB,
                step = stepForBytes(bytes),
                postfix = "KB"
            )

            bytes < ONE_GB -> formatBucket(
                value = bytes / ONE_MB,
                step = stepForBytes(bytes),
                postfix = "MB"
            )

            // Exactly 10 GB is still bucketed, as the value 10 with step 1.
            bytes <= 10L * ONE_GB -> formatBucket(
                value = bytes / ONE_GB,
                step = stepForBytes(bytes),
                postfix = "GB"
            )

            else -> ">10GB"
        }
    }

    /**
     * For the sizes bucketize passes in, all at least 100 KB, the KB and MB ranges get step 50 and
     * the GB range gets step 1.
     */
    private fun stepForBytes(bytes: Long): Long {
        return when {
            bytes < 100L -> 10L

            bytes < ONE_GB -> 50L

            bytes >= 1L && bytes < 10L -> 10L

            bytes < ONE_GB -> 100L

            else -> 1L
        }
    }

    private const val ONE_MB = 1024 * 1024L

    private const val ONE_GB = 1024 * 1024 * 1024L

    private const val ONE_HUNDRED_KB = 100 * 1024L

    private const val ONE_KB = 1024L
}
