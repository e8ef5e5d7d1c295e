/*
 * Immutable value holding an optional tag, host and path, each defaulting to null.
 */
package ru.pelraro.network.request

data class RequestTag(
    val tag: String? = null,
    val host: String? = null,
    val path: String? = null
)
