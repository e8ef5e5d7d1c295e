/*
 * Splits a concatenated scope string on a delimiter and exchanges an authorization code for a
 * TokenResponse, which may throw IOException.
 */
package ru.pelraro.authorizesdk.auth.providers.oauth

import com.google.api.client.auth.oauth2.TokenResponse

import java.io.IOException

interface OAuth2HelperProvider {
    fun splitScopes(
        scopesConcat: String,
        delim: String
    ): Collection<String>

    @Throws(IOException::class)
    fun exchangeAuthorizationCode(authorizationCode: String): TokenResponse
}
