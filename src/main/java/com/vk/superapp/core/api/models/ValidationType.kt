package com.vk.superapp.core.api.models

/** How the server asks to confirm a sign-in; the token answer names it in "validation_type". */
enum class ValidationType(val value: String) {
    SMS("sms"),
    APP("app"),
    CALL_RESET("call_reset"),
    LIBVERIFY("libverify"),
    PHONE("phone"),
    URL("url"),
    PHONE_OAUTH("phone_oauth");

    companion object {
        @JvmStatic
        fun find(value: String?): ValidationType? = values().firstOrNull { it.value == value }
    }
}
