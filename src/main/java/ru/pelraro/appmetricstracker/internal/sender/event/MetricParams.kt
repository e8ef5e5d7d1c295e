package ru.pelraro.appmetricstracker.internal.sender.event

/**
 * Класс для хранения пары сама метрика : мап для ее отображения в сообщении
 */
internal data class MetricParams<M>(
    val metric: M,
    val value: MutableMap<String, String>
)
