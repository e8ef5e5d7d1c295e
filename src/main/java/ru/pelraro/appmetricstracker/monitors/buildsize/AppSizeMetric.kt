/*
 * Serializable metric holding the app size in bytes, written to JSON under size_in_bytes with
 * serial name build_size. Its nested Serializer uses the same build_size key and converts the
 * metric to and from JSON strings.
 */
package ru.pelraro.appmetricstracker.monitors.buildsize

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import ru.pelraro.appmetricstracker.api.AppMetric
import ru.pelraro.appmetricstracker.api.AppMetricSerializer

@Serializable
@SerialName("build_size")
public data class AppSizeMetric(
    @SerialName("size_in_bytes")
    public val appSize: Long,
) : AppMetric {

    public object Serializer : AppMetricSerializer<AppSizeMetric>() {

        override val key: String = "build_size"

        override fun deserialize(json: String): AppSizeMetric {
            return serializer.decodeFromString(json)
        }

        override fun serialize(metric: AppSizeMetric): String {
            return serializer.encodeToString(metric)
        }
    }
}
