/*
 * A serializable metric holding an ANR duration, encoded under the serial name "anr" with the
 * field named "anr_duration". The nested Serializer turns it to and from a JSON string using the
 * inherited serializer.
 */
package ru.pelraro.appmetricstracker.monitors.anrmonitor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import ru.pelraro.appmetricstracker.api.AppMetric
import ru.pelraro.appmetricstracker.api.AppMetricSerializer

@Serializable
@SerialName("anr")
data class AnrMetric(@SerialName("anr_duration") val anrDuration: Long) : AppMetric {

    companion object

    object Serializer : AppMetricSerializer<AnrMetric>() {

        /**
         * Same string as the class's SerialName, so the key and the encoded type name match.
         */
        override val key: String = "anr"

        override fun serialize(metric: AnrMetric): String {
            return serializer.encodeToString(metric)
        }

        override fun deserialize(json: String): AnrMetric {
            return serializer.decodeFromString<AnrMetric>(json)
        }
    }
}
