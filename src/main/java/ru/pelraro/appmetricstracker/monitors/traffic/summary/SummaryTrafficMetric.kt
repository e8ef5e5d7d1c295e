/*
 * Holds a session's sent and received byte counts and converts them to and from JSON through the
 * nested Serializer, which is identified by the key summary_traffic; in the JSON the fields are
 * named session_tx_value and session_rx_value.
 */
package ru.pelraro.appmetricstracker.monitors.traffic.summary

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import ru.pelraro.appmetricstracker.api.AppMetric
import ru.pelraro.appmetricstracker.api.AppMetricSerializer

@Serializable
@SerialName("summary_traffic")
data class SummaryTrafficMetric(
    @SerialName("session_tx_value")
    val txBytes: Long,
    @SerialName("session_rx_value")
    val rxBytes: Long,
) : AppMetric {
    object Serializer : AppMetricSerializer<SummaryTrafficMetric>() {
        override val key: String = "summary_traffic"

        /**
         * Neither field has a default, so decoding fails on JSON that lacks session_tx_value or
         * session_rx_value.
         */
        override fun deserialize(json: String): SummaryTrafficMetric =
            serializer.decodeFromString<SummaryTrafficMetric>(json)

        override fun serialize(metric: SummaryTrafficMetric): String =
            serializer.encodeToString(metric)
    }

    companion object
}
