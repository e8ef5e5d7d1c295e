/*
 * Wraps a request's string id in a data class, giving it value-based equality and hashing.
 */
package ru.pelraro.appmetricstracker.monitors.traffic.tagged

data class RequestId(val id: String)
