/*
 * Holds a timing measurement, a tag and a duration in milliseconds, which is written under the
 * JSON keys tag and time_in_ms. The class has value equality and a Serializer object that encodes
 * and decodes it as a string under the key speed.
 */
package ru.pelraro.appmetricstracker.monitors.speed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import ru.pelraro.appmetricstracker.api.AppMetric
import ru.pelraro.appmetricstracker.api.AppMetricSerializer

@SerialName("speed")
@Serializable
open class SpeedMetric(
    @SerialName("tag") val tag: String,
    @SerialName("time_in_ms") val duration: Long
) : AppMetric {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is open, and comparing javaClass means a subclass instance never equals a
        // plain SpeedMetric, even when tag and duration match.
        if (javaClass != other?.javaClass) return false

        other as SpeedMetric

        if (tag != other.tag) return false
        if (duration != other.duration) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tag.hashCode()
        // For example, tag "a" (hash 97) and duration 5 give 31 * 97 + 5 = 3012.
        result = 31 * result + duration.hashCode()
        return result
    }

    override fun toString(): String {
        return "SpeedMetric(tag=$tag, duration=$duration)"
    }

    object Serializer : AppMetricSerializer<SpeedMetric>() {

        override val key: String = "speed"

        override fun serialize(metric: SpeedMetric): String {
            // The reified type here is SpeedMetric, so a subclass instance is also written with
            // the SpeedMetric serializer.
            return serializer.encodeToString(metric)
        }

        override fun deserialize(json: String): SpeedMetric {
            return serializer.decodeFromString(json)
        }
    }
}
