package com.vk.superapp.core.api.models

/**
 * The token endpoint's answer when it does not simply hand out a token: what to validate, where,
 * and every parameter it sent ([allParams]).
 */
open class AuthAnswer(
    val allParams: Map<String, Any?>
) {
    private fun str(key: String): String? = (allParams[key] as? String)?.takeIf { it.isNotEmpty() }

    val validationType: ValidationType?
        get() = ValidationType.find(str("validation_type"))

    val validationSid: String
        get() = str("validation_sid").orEmpty()

    val validationExternalId: String?
        get() = str("validation_external_id")

    val phoneMask: String
        get() = str("phone_mask").orEmpty()

    val useLoginInRestore: Boolean
        get() = allParams["validation_resend"] == true || str("use_login_in_restore") == "1"

    val redirectUrl: String
        get() = str("redirect_uri").orEmpty()

    val silentToken: String
        get() = str("silent_token").orEmpty()

    val silentTokenUuid: String
        get() = str("silent_token_uuid").orEmpty()

    val sid: String?
        get() = str("sid")
}
