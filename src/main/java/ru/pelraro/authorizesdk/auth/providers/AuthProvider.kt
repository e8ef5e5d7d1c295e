/*
 * A factory contract for the OAuth objects. It wraps a TokenResponse from the Google API Client
 * library. It builds a helper from SharedPreferences and Oauth2Arguments, and creates a token
 * holder for one account type.
 */
package ru.pelraro.authorizesdk.auth.providers

import android.content.SharedPreferences

import com.google.api.client.auth.oauth2.TokenResponse

import ru.pelraro.authorizesdk.auth.providers.oauth.OAuth2HelperProvider
import ru.pelraro.authorizesdk.auth.providers.oauth.OAuthTokenResponseProvider
import ru.pelraro.authorizesdk.auth.providers.oauth.TokensHolderProvider
import ru.pelraro.authorizesdk.domain.models.oauth2.Oauth2Arguments

interface AuthProvider {
    fun createTokenResponse(response: TokenResponse): OAuthTokenResponseProvider

    fun createOAuth2Helper(
        pref: SharedPreferences,
        oauth2Arguments: Oauth2Arguments
    ): OAuth2HelperProvider

    fun createTokensHolder(accountType: String): TokensHolderProvider
}
