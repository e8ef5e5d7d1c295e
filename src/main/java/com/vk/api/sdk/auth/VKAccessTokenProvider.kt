package com.vk.api.sdk.auth

/** Keeps a token that is not tied to a user, e.g. the anonymous one. */
interface VKAccessTokenProvider {
    /** Whether requests are made with this token. */
    val isUsed: Boolean
    val token: String?
    fun setToken(token: String)

    /** Replaces the token with its signed form. */
    fun signTokenAndSet()
}
