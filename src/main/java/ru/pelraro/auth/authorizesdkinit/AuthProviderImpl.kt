/*
 * Acts as the factory through which the authorization SDK gets its OAuth2 objects, wrapping
 * app-side helper, token holder and token response types behind the SDK's provider interfaces.
 * Each call builds a new object, and the singleton itself keeps no state.
 */
package ru.pelraro.auth.authorizesdkinit

import android.content.SharedPreferences
import com.google.api.client.auth.oauth2.BearerToken
import com.google.api.client.auth.oauth2.TokenResponse
import ru.pelraro.auth.webview.GoogleClientTokenResponse
import ru.pelraro.auth.webview.OAuth2Helper
import ru.pelraro.auth.webview.Oauth2Params
import ru.pelraro.auth.webview.TokensHolder
import ru.pelraro.authorizesdk.auth.providers.AuthProvider
import ru.pelraro.authorizesdk.auth.providers.oauth.OAuth2HelperProvider
import ru.pelraro.authorizesdk.auth.providers.oauth.OAuthTokenResponseProvider
import ru.pelraro.authorizesdk.auth.providers.oauth.TokensHolderProvider
import ru.pelraro.authorizesdk.domain.models.oauth2.Oauth2Arguments

object AuthProviderImpl : AuthProvider {

    override fun createOAuth2Helper(
        pref: SharedPreferences,
        oauth2Arguments: Oauth2Arguments
    ): OAuth2HelperProvider {
        // The parameters pair the SDK arguments with the bearer-token method, which sends the
        // access token in the Authorization header.
        val params = Oauth2Params(oauth2Arguments, BearerToken.authorizationHeaderAccessMethod())
        return OAuth2Helper(pref, params)
    }

    override fun createTokensHolder(
        accountType: String
    ): TokensHolderProvider {
        val holder = TokensHolder()
        // The account type is set right after construction, so the holder is returned already tied
        // to that type.
        holder.setAccountType(accountType)
        return holder
    }

    override fun createTokenResponse(response: TokenResponse): OAuthTokenResponseProvider {
        return GoogleClientTokenResponse(response)
    }

}
