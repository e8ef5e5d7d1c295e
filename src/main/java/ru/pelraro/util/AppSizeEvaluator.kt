/*
 * Turns a byte count into a size-bucket label for analytics logging: evaluate casts its argument
 * to Number, so a non-number throws ClassCastException, and sizeBucket picks the label. Sizes
 * below 10 MB and at or above 150 MB get fixed labels. Between them, whole megabytes are grouped
 * into 1 MB buckets up to 50 MB and 2 MB buckets after that. abort returns false.
 */
package ru.pelraro.util

import ru.pelraro.analytics.LogEvaluator

class AppSizeEvaluator : LogEvaluator<Any> { companion object {

    const val UNKNOWN = "unknown"
    const val LESS_THEN_10MB = "< 10MB"
    const val MORE_THEN_150MB = "> 150MB"

    private const val MB_IN_BYTES = 1024 * 1024L
    private const val SIZE_10MB_IN_BYTES = 10 * MB_IN_BYTES
    private const val SIZE_50MB_IN_BYTES = 50 * MB_IN_BYTES
    private const val SIZE_150MB_IN_BYTES = 150 * MB_IN_BYTES
}

    override fun evaluate(e: Any): String =
        sizeBucket((e as Number).toLong())

    override fun abort(): Boolean = false

    private fun formatSizeBucket(sizeInMb: Long, bucketSize: Long): String {
        // Rounds down to a multiple of bucketSize; for example, 73 MB with bucket 2 gives 72 and
        // the label "72_74".
        val leftBoundary = sizeInMb - sizeInMb % bucketSize
        return "${leftBoundary}_${leftBoundary + bucketSize}"
    }

    fun sizeBucket(sizeInBytes: Long) = when {
        sizeInBytes < SIZE_10MB_IN_BYTES -> LESS_THEN_10MB
        sizeInBytes < SIZE_50MB_IN_BYTES -> {
            // Integer division floors, so 37.9 MB reads as 37 and becomes "37_38".
            val sizeInMb = sizeInBytes / MB_IN_BYTES
            formatSizeBucket(sizeInMb, 1)
        }
        sizeInBytes < SIZE_150MB_IN_BYTES -> {
            val sizeInMb = sizeInBytes / MB_IN_BYTES
            formatSizeBucket(sizeInMb, 2)
        }
        sizeInBytes >= SIZE_150MB_IN_BYTES -> MORE_THEN_150MB
        else -> UNKNOWN
    }
}
