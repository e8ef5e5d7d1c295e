/*
 * Carries OAuth2 client settings as a Parcelable and as a Bundle. The Bundle constructor and
 * toBundle() use the same eight string keys, so each can read what the other writes.
 */
package ru.pelraro.authorizesdk.domain.models.oauth2

import android.os.Bundle
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import ru.pelraro.utils.bundleOf

@Parcelize
data class Oauth2Arguments(
    val clientId: String?,
    val secretId: String?,
    val redirectUri: String?,
    val authServerUrl: String?,
    val tokenServerUrl: String?,
    val scope: String?,
    val accountType: String,
    val loginHint: String
) : Parcelable {
    // Reads the values written by toBundle(); a null bundle is rejected after delegation
    constructor(params: Bundle?) : this(
        params?.getString("oauth2_client_id"),
        params?.getString("oauth2_secret_id"),
        params?.getString("oauth2_redirect_uri"),
        params?.getString("oauth2_auth_url"),
        params?.getString("oauth2_token_url"),
        params?.getString("oauth2_scope"),
        params?.getString("mailru_accountType").orEmpty(),
        params?.getString("oauth2_login_hint").orEmpty()
    ) {
        // This throws IllegalStateException with the given message. Missing keys never throw: the
        // six nullable fields become null, and accountType and loginHint become empty strings.
        checkNotNull(params) { "null passed as oauth2 parameters" }
    }

    /**
     * Writes each field under the key that the Bundle constructor reads it from.
     */
    fun toBundle(): Bundle {
        return bundleOf(
            "oauth2_client_id" to clientId,
            "oauth2_secret_id" to secretId,
            "oauth2_redirect_uri" to redirectUri,
            "oauth2_auth_url" to authServerUrl,
            "oauth2_token_url" to tokenServerUrl,
            "oauth2_scope" to scope,
            "mailru_accountType" to accountType,
            "oauth2_login_hint" to loginHint
        )
    }
}
