/*
 * Holds an email and token pair as an immutable value with structural equality.
 */
package ru.pelraro.search.metasearch.data.model

data class MetasearchAuthData(
    val email: String,
    val token: String
)
