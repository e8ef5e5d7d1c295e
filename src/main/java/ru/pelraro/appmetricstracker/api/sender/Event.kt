/*
 * One analytics event, made of a name and optional string parameters.
 */
package ru.pelraro.appmetricstracker.api.sender

data class Event(
    val name: String,
    val params: Map<String, String>?
)
