/*
 * Defines the session crash metric, a serializable AppMetric holding one flag, along with its
 * AppMetricSerializer. The serializer turns the metric into a string and back with the
 * kotlinx.serialization format named serializer, and it uses session_crash as its key, the same
 * name as the class's @SerialName.
 */
package ru.pelraro.appmetricstracker.monitors.session

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import ru.pelraro.appmetricstracker.api.AppMetric
import ru.pelraro.appmetricstracker.api.AppMetricSerializer

@SerialName("session_crash")
@Serializable
class SessionCrashMetric(
    @SerialName(IS_CRASHED_JSON_KEY) private val isCrashed: Boolean
) : AppMetric {

    fun isCrashed() = isCrashed

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionCrashMetric) return false

        if (isCrashed != other.isCrashed) return false

        return true
    }

    override fun hashCode(): Int {
        // Equality depends only on the flag, so true hashes to 1 and false to 0, which keeps equal
        // metrics at equal hashes.
        return if (isCrashed) 1 else 0
    }

    override fun toString(): String {
        return "SessionCrashMetric(isCrashed=$isCrashed)"
    }

    companion object {
        private const val IS_CRASHED_JSON_KEY = "is_crashed"
    }

    object Serializer : AppMetricSerializer<SessionCrashMetric>() {

        override val key: String = "session_crash"

        override fun serialize(metric: SessionCrashMetric): String {
            return serializer.encodeToString(metric)
        }

        override fun deserialize(json: String): SessionCrashMetric {
            // decodeFromString takes its reified type from the return type, so it decodes the JSON
            // with the SessionCrashMetric serializer.
            return serializer.decodeFromString(json)
        }
    }
}
