package com.vk.superapp.api.internal.oauthrequests

import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.VKMethodCall
import com.vk.api.sdk.internal.ApiCommand
import com.vk.auth.api.models.AuthResult
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.exceptions.AuthExceptions
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.api.models.AuthAnswer
import org.json.JSONObject

/**
 * A sign-in at the token endpoint of [oauthHost]: the token it hands out, or the step the server asks
 * for, thrown as the matching [AuthExceptions]. Null [params] are not sent.
 */
open class OAuthTokenRequest(
    private val oauthHost: String,
    private val params: Map<String, String?>,
    private val authState: VkAuthState? = null
) : ApiCommand<AuthResult>() {

    override fun onExecute(manager: VKApiManager): AuthResult {
        val call = VKMethodCall.Builder()
            .method("token")
            .url("https://$oauthHost/token")
            .args(params.mapNotNull { (k, v) -> v?.let { k to it } }.toMap())
            .build()
        return manager.execute(call) { parse(JSONObject(it)) }
    }

    private fun parse(json: JSONObject): AuthResult {
        val token = json.optString("access_token")
        if (token.isNotEmpty()) {
            return AuthResult(
                token,
                json.optString("secret").ifEmpty { null },
                UserId(json.optLong("user_id")),
                json.optInt("expires_in"),
                json.optString("trusted_hash").ifEmpty { null },
                authState?.authCredentials
            )
        }
        val answer = AuthAnswer(json.keys().asSequence().associateWith { json.opt(it) })
        // Without a sign-in state (exchange token, access token) any refusal is a refused exchange.
        val state = authState ?: throw AuthExceptions.ExchangeTokenException(answer)
        throw when {
            json.optString("error") == "need_validation" -> AuthExceptions.NeedValidationException(state, answer)
            answer.silentToken.isNotEmpty() -> AuthExceptions.NeedCheckSilentTokenException(state, answer)
            json.optString("error") == "invalid_client" -> AuthExceptions.IncorrectLoginDataException(state, answer)
            else -> AuthExceptions.InvalidRequestException(state, answer, json.optString("error_description").ifEmpty { null })
        }
    }
}
