package com.vk.auth.validation

/** Why a phone validation didn't finish. */
enum class VkPhoneValidationErrorReason {
    API, CANCEL, CANCEL_ROUTER, LATER, LOGGED_OUT, LOGOUT
}
