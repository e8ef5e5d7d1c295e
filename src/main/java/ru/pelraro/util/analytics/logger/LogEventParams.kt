/*
 * Holds an event's plain and sensitive parameter maps, compared by value as a data class.
 */
package ru.pelraro.util.analytics.logger

data class LogEventParams(
        val plainParams: Map<String, String>,
        val sensitiveParams: Map<String, String>
)
