/*
 * Describes the speed metric for opening a mail from a push, adding startup type, transport type,
 * content size and a cached flag to the base metric's tag and duration, and turns it into a string
 * and back. The nested Serializer looks up the class's KSerializer through the format's
 * serializers module, using the reflected class type, and applies it in both directions.
 */
package ru.pelraro.analytics.metric

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer
import kotlinx.serialization.Transient
import kotlin.jvm.internal.Reflection
import ru.pelraro.appmetricstracker.api.AppMetricSerializer
import ru.pelraro.appmetricstracker.monitors.speed.SpeedMetric

@SerialName("mail_from_push_speed")
@Serializable
data class MailFromPushMetric(
    // Serialized by the base class as "tag" and "time_in_ms".
    @Transient
    private val metricTag: String = "",
    @Transient
    private val metricDuration: Long = 0L,

    @SerialName("startup_type")
    val startupType: String,
    @SerialName("transport_type")
    val transportType: String,
    @SerialName("content_size")
    val contentSize: Int,
    @SerialName("cached")
    val cached: Boolean
) : SpeedMetric(metricTag, metricDuration) {

    object Serializer : AppMetricSerializer<MailFromPushMetric>() {

        override val key: String = "mail_from_push_speed"

        override fun deserialize(json: String): MailFromPushMetric {
            val format = serializer
            // The module lookup yields KSerializer<Any?>, hence the unchecked cast; decoding
            // throws if the string lacks a field without a default, such as startup_type.
            @Suppress("UNCHECKED_CAST")
            val metricSerializer = format.serializersModule.serializer(Reflection.typeOf(MailFromPushMetric::class.java))
                    as KSerializer<MailFromPushMetric>
            return format.decodeFromString(metricSerializer, json)
        }

        override fun serialize(metric: MailFromPushMetric): String {
            val format = serializer
            @Suppress("UNCHECKED_CAST")
            val metricSerializer = format.serializersModule.serializer(Reflection.typeOf(MailFromPushMetric::class.java))
                    as KSerializer<MailFromPushMetric>
            return format.encodeToString(metricSerializer, metric)
        }
    }
}
