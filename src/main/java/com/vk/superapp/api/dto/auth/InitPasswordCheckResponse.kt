package com.vk.superapp.api.dto.auth

/** How the account's access check goes on: by the password or by a code sent in an SMS; null when unknown. */
data class InitPasswordCheckResponse(val flow: Flow?) {

    enum class Flow(val value: String) {
        PASSWORD("password"),
        SMS_CODE("sms_code");

        companion object {
            fun find(value: String?): Flow? = entries.firstOrNull { it.value == value }
        }
    }
}
