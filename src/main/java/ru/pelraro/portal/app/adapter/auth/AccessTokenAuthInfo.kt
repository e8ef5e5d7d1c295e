/*
 * Holds an access token and an expiry that is private, yet included in equals and toString.
 */
package ru.pelraro.portal.app.adapter.auth

data class AccessTokenAuthInfo(
    val accessToken: String,
    private val expiresIn: Long
)
