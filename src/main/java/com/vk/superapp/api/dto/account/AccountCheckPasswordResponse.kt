/*
 * Turns a password-check JSON reply into a security level and an optional message.
 * SecurityLevel.parse returns the entry whose code matches and throws IllegalArgumentException for
 * any other number.
 */
package com.vk.superapp.api.dto.account

import org.json.JSONObject

data class AccountCheckPasswordResponse(
    val securityLevel: SecurityLevel,
    val securityMessage: String?
) {
    enum class SecurityLevel(
        val code: Int
    ) {
        INVALID(-1),
        ERROR(0),
        NORMAL(1),
        OK(2);

        @Suppress("unused")
        companion object {
            fun parse(code: Int) = values().firstOrNull { it.code == code }
                ?: throw IllegalArgumentException("Unknown value for security_level field")
        }
    }

    @Suppress("unused")
    companion object {
        fun parse(json: JSONObject): AccountCheckPasswordResponse {
            // A missing security_level reads as 0 and so becomes ERROR, while a value such as 5
            // matches no entry and makes parse throw; a missing message stays null.
            return AccountCheckPasswordResponse(
                securityLevel = SecurityLevel.parse(
                    code = json.optInt(SECURITY_LEVEL_FIELD, 0)
                ),
                securityMessage = json.optString(SECURITY_MESSAGE_FIELD, null)
            )
        }

        private const val SECURITY_LEVEL_FIELD = "security_level"
        private const val SECURITY_MESSAGE_FIELD = "security_message"
    }
}
