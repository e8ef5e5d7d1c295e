/*
 * A serializable metric carrying one exit reason, stored under the key "exit_reason". Equality and
 * hashing depend only on the reason, so two metrics with the same reason are interchangeable. The
 * nested Serializer turns a metric into a JSON string and back.
 */
package ru.pelraro.appmetricstracker.monitors.exitreason

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import ru.pelraro.appmetricstracker.api.AppMetric
import ru.pelraro.appmetricstracker.api.AppMetricSerializer

/**
 * The serial name identifies this class in its encoded form and matches the serializer key below.
 */
@SerialName("exit_reason")
@Serializable
public class ExitReasonMetric(
    public val reason: ExitReason
) : AppMetric {

    /**
     * Two metrics are equal exactly when their reasons are equal; identity is only a quick first
     * check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExitReasonMetric) return false
        return reason == other.reason
    }

    override fun hashCode(): Int {
        return reason.hashCode()
    }

    override fun toString(): String {
        return "ExitReasonMetric(reason=$reason)"
    }

    /**
     * Encodes and decodes through the inherited serializer instance, so both directions must use
     * the same format.
     */
    public object Serializer : AppMetricSerializer<ExitReasonMetric>() {
        override val key: String = "exit_reason"

        override fun deserialize(json: String): ExitReasonMetric {
            return serializer.decodeFromString(json)
        }

        override fun serialize(metric: ExitReasonMetric): String {
            return serializer.encodeToString(metric)
        }
    }
}
