/*
 * Base for per-metric JSON converters, keyed by a string and sharing an overridable
 * pretty-printing Json.
 */
package ru.pelraro.appmetricstracker.api

import kotlinx.serialization.json.Json

abstract class AppMetricSerializer<T : AppMetric> {
    protected open val serializer = Json { prettyPrint = true }

    abstract val key: String
    abstract fun serialize(metric: T): String
    abstract fun deserialize(json: String): T
}
