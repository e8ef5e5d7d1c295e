/*
 * Value key whose equals and hashCode come from the event name, index and parameter hash.
 */
package ru.pelraro.util.analytics.logger

data class LogEventKey(
        val eventName: String,
        val index: Int,
        val paramsHashCode: Int)
