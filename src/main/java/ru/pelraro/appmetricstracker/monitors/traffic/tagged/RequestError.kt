/*
 * Models the kinds of failure a tracked request can end in as a closed, serializable set; each
 * case holds a fixed errorType string, serialized under the key error_type, and App and Parse also
 * record a reason.
 */
package ru.pelraro.appmetricstracker.monitors.traffic.tagged

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class RequestError {
    @Serializable
    class App(val reason: String) : RequestError() {
        @SerialName("error_type")
        val errorType: String = "app"
    }

    @Serializable
    class Network : RequestError() {
        @SerialName("error_type")
        val errorType: String = "network"
    }

    @Serializable
    class Timeout : RequestError() {
        @SerialName("error_type")
        val errorType: String = "timeout"
    }

    @Serializable
    class Parse(
        val reason: Reason
    ) : RequestError() {
        @SerialName("error_type")
        val errorType: String = "parsing"

        @Serializable
        enum class Reason(val code: String) {
            REQUEST("request"),

            RESPONSE("response")
        }
    }
}
