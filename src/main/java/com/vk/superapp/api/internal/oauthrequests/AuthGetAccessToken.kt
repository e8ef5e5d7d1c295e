package com.vk.superapp.api.internal.oauthrequests

/** Trades the [code] an outside sign-in gave (with its [codeVerifier]) for an access token. */
class AuthGetAccessToken(
    oauthHost: String,
    clientId: Int,
    codeVerifier: String?,
    code: String,
    redirectUri: String
) : OAuthTokenRequest(
    oauthHost,
    mapOf(
        "grant_type" to "authorization_code",
        "client_id" to clientId.toString(),
        "code" to code,
        "code_verifier" to codeVerifier,
        "redirect_uri" to redirectUri
    )
)
