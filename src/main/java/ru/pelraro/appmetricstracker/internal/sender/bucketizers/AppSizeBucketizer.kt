package ru.pelraro.appmetricstracker.internal.sender.bucketizers

import ru.pelraro.appmetricstracker.api.sender.DataBucketizer

object AppSizeBucketizer : DataBucketizer<Long>() {
    override fun bucketize(appSize: Long): String {

        // Branches are checked in order, so each range starts where the previous one ended: below
        // 10 MB, 10-149 MB in 2 MB steps, then 150-500 MB in 5 MB steps.
        return when {
            appSize < MIN_SIZE_MB * BYTES_PER_MB -> "<${MIN_SIZE_MB}MB"
            appSize < MEDIUM_THRESHOLD_MB * BYTES_PER_MB -> {
                // Integer division truncates, so 15.9 MB worth of bytes counts as 15.
                val sizeInMb = appSize / BYTES_PER_MB
                formatBucket(sizeInMb, BUCKET_STEP_SMALL_MB)
            }

            // Inclusive, so exactly 500 MB still gets a 5 MB bucket rather than the over-500
            // label.
            appSize <= LARGE_THRESHOLD_MB * BYTES_PER_MB -> {
                val sizeInMb = appSize / BYTES_PER_MB
                formatBucket(sizeInMb, BUCKET_STEP_LARGE_MB)
            }

            else -> ">${LARGE_THRESHOLD_MB}MB"
        }
    }

    // Константы для размеров приложения
    private const val BYTES_PER_MB = 1024L * 1024L // 1 МБ в байтах
    private const val MIN_SIZE_MB = 10L // Минимальный размер для бакета
    private const val MEDIUM_THRESHOLD_MB = 150L // Граница между малыми и средними приложениями
    private const val LARGE_THRESHOLD_MB = 500L // Граница между средними и большими приложениями

    // Шаги для группировки в бакеты
    private const val BUCKET_STEP_SMALL_MB = 2L // Шаг для приложений < 150 МБ
    private const val BUCKET_STEP_LARGE_MB = 5L // Шаг для приложений 150-500 МБ

}
