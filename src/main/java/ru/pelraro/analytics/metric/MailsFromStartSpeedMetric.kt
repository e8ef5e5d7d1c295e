/*
 * A serializable speed metric that adds startup type and transport type strings to the tag and
 * duration held by SpeedMetric. A nested serializer object turns it into JSON text and back, and
 * is registered under a fixed key.
 */
package ru.pelraro.analytics.metric

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import ru.pelraro.appmetricstracker.api.AppMetricSerializer
import ru.pelraro.appmetricstracker.monitors.speed.SpeedMetric

@Serializable
@SerialName("mails_from_start_speed_metric")
data class MailsFromStartSpeedMetric(
    // Serialized by SpeedMetric itself as "tag" and "time_in_ms"
    @Transient private val metricTag: String = "",
    @Transient private val metricDuration: Long = 0,
    @SerialName("startup_type") val startupType: String,
    @SerialName("transport_type") val transportType: String
) : SpeedMetric(metricTag, metricDuration) {

    /**
     * The key equals the class's SerialName, so both identify the same kind of metric.
     */
    object Serializer : AppMetricSerializer<MailsFromStartSpeedMetric>() {
        override val key: String = "mails_from_start_speed_metric"

        override fun serialize(metric: MailsFromStartSpeedMetric): String {
            return serializer.encodeToString(metric)
        }

        /**
         * When decoding, the Transient metricTag and metricDuration are not read from the JSON and
         * take their default values.
         */
        override fun deserialize(json: String): MailsFromStartSpeedMetric {
            return serializer.decodeFromString(json)
        }
    }
}
