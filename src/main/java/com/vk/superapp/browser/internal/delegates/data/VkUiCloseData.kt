package com.vk.superapp.browser.internal.delegates.data

import com.vk.auth.api.models.AuthResult

/** Why the browser screen closes and what it hands back. */
sealed class VkUiCloseData {

    /** The user signed out; [showLoginPassword] asks for the login screen next. */
    data class Logout(val showLoginPassword: Boolean) : VkUiCloseData()

    /** Sign-in finished in the page with [authResult]. */
    data class Auth(val authResult: AuthResult) : VkUiCloseData()
}
