package com.vk.superapp.api.dto.auth

import org.json.JSONObject

/**
 * The answer to a confirmation code: the session ([sid]) the sign-up goes on with, and the rules
 * of its next steps ([signUpParams]).
 */
class VkAuthConfirmResponse(
    val sid: String,
    val signUpParams: SignUpParams
) {

    class SignUpParams(val passwordMinLength: Int)

    companion object {
        /** Reads [json] (the response object); the sid sent in the request stands when it has none. */
        fun parse(json: JSONObject, sid: String): VkAuthConfirmResponse = VkAuthConfirmResponse(
            sid = json.optString("sid").ifEmpty { sid },
            signUpParams = SignUpParams(json.optJSONObject("signup_params")?.optInt("password_min_length") ?: 0)
        )
    }
}
