package com.vk.auth.loginconfirmation

/** The outcome the login confirmation screen shows full screen once the user allowed or denied the sign-in. */
enum class VkLoginConfirmationStatusType {
    ALLOWED,
    DENIED
}
