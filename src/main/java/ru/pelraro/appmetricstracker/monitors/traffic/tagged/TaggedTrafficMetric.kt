/*
 * Holds one tagged request as a serializable AppMetric: the app and request ids, tag, path,
 * optional RequestError, response code, duration and sizes. The nested Serializer turns JSON text
 * into this class and back through serializer.
 */
package ru.pelraro.appmetricstracker.monitors.traffic.tagged

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import ru.pelraro.appmetricstracker.api.AppMetric
import ru.pelraro.appmetricstracker.api.AppMetricSerializer

@SerialName("tagged_traffic")
@Serializable
data class TaggedTrafficMetric(
    private val appId: String,
    val requestId: String,
    val tag: String,
    val path: String,
    val error: RequestError?,
    val responseCode: Int,
    val durationMs: Long,
    val requestSize: Long,
    val responseSize: Long
) : AppMetric {

    object Serializer : AppMetricSerializer<TaggedTrafficMetric>() {
        override val key: String = "tagged_traffic"

        override fun deserialize(json: String): TaggedTrafficMetric =
            serializer.decodeFromString(json)

        override fun serialize(metric: TaggedTrafficMetric): String =
            serializer.encodeToString(metric)
    }
}
