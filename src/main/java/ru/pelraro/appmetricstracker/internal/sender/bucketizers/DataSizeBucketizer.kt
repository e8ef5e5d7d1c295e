/*
 * Turns a byte count into a label by converting it to whole mebibytes and choosing a grouping step
 * that grows with the size. Null or negative input yields "null", and 8192 MiB or more yields one
 * fixed label.
 */
package ru.pelraro.appmetricstracker.internal.sender.bucketizers

import ru.pelraro.appmetricstracker.api.sender.DataBucketizer

/**
 * Стратегия группировки размеров передачи данных
 */
public object DataSizeBucketizer : DataBucketizer<Long?>() {

    override fun bucketize(bytes: Long?): String {
        if (bytes == null || bytes < 0) return "null"

        val mbBytes = bytes / BYTES_IN_MIB

        if (mbBytes >= EIGHT_GB) return ">8GB"

        // For example, 3,000,000,000 bytes is 2861 MiB, which gets step 2048.
        val step = stepForMegaBytes(mbBytes)

        return formatBucket(mbBytes, step)
    }

    private fun stepForMegaBytes(megaBytes: Long): Long {
        return when {
            megaBytes < 10L -> 1L
            megaBytes < 100L -> 5L
            megaBytes < 1024L -> 25L
            megaBytes < 2048L -> 1024L
            megaBytes < 4096L -> 2048L
            else -> 4096L
        }
    }

    private const val BYTES_IN_MIB = 1024L * 1024L

    // 8 ГБ, выраженные в мегабайтах
    private const val EIGHT_GB = 8 * 1024
}
