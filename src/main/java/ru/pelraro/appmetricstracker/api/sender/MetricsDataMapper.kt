/*
 * A single-method contract that turns one AppMetric into string event parameters.
 */
package ru.pelraro.appmetricstracker.api.sender

import ru.pelraro.appmetricstracker.api.AppMetric

fun interface MetricsDataMapper<T : AppMetric> {
    fun mapToParams(value: T): Map<String, String>
}
