package ru.pelraro.appmetricstracker.internal.sender.bucketizers

import ru.pelraro.appmetricstracker.api.sender.DataBucketizer

object SpeedBucketizer : DataBucketizer<Long>() {
    override fun bucketize(durationMs: Long): String {
        // 60 000 ms and above share one label. Below that, whole seconds (truncated) are bucketed
        // in 1 s steps, e.g. 2999 ms gives 2.
        if (durationMs >= MIN_SPEED_MS) {
            return OVER_SPEED_LABEL
        }
        val durationSec = durationMs / MILLISECONDS_IN_SECOND

        return formatBucket(
            value = durationSec,
            step = SPEED_BUCKET_STEP_SECONDS
        )
    }


    private const val OVER_SPEED_LABEL = ">60SEC"

    // Константы для измерения скорости
    private const val MIN_SPEED_MS = 60_000L // Время больше 1 минуты (в миллисекундах)
    private const val MILLISECONDS_IN_SECOND = 1000L // Конвертация миллисекунд в секунды
    private const val SPEED_BUCKET_STEP_SECONDS = 1L // Шаг группировки скорости в секундах
}
