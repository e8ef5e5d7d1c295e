package com.vk.auth.api.models

import com.vk.dto.common.id.UserId
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.api.exceptions.AuthExceptions

/** The outcome of a successful sign-in: the user's token and what came with it. */
data class AuthResult(
    val accessToken: String,
    val secret: String?,
    val uid: UserId,
    val expiresIn: Int = 0,
    val trustedHash: String? = null,
    val authCredentials: VkAuthCredentials? = null
) {
    /** The result of a sign-in that went through a silent-token check; the token already stands. */
    fun withCheckedCredentials(error: AuthExceptions.NeedCheckSilentTokenException): AuthResult = this

    /** The result of a sign-in finished by a silent-token exchange; the token already stands. */
    fun withSilentAuthCredentials(error: AuthExceptions.NeedSilentAuthException): AuthResult = this
}
