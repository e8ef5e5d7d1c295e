package com.vk.auth.main

import com.vk.auth.api.models.AuthResult

/** Hears the sign-ins a sign-up strategy finishes on behalf of a screen. */
interface VkAuthActionsDelegate {
    fun onAuthSuccess(authResult: AuthResult) {}
    fun onAuthError(throwable: Throwable) {}

    companion object {
        val DUMMY: VkAuthActionsDelegate = object : VkAuthActionsDelegate {}
    }
}
