package ru.pelraro.search.metasearch.data.model

/**
 * Contains token information.
 *
 * @param token Token value.
 * @param expirationTimeMillis Token expiration time in millis.
 */
data class TokenData(
	val token: String,
	val expirationTimeMillis: Long,
)
