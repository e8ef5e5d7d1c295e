package com.vk.api.sdk.auth

import com.vk.dto.common.id.UserId

/** A user access token with its secret and lifetime (0 seconds means it does not expire). */
data class VKAccessToken(
    val userId: UserId,
    val accessToken: String,
    val secret: String?,
    val expiresInSec: Int = 0,
    val createdMs: Long = System.currentTimeMillis()
) {
    val isValid: Boolean
        get() = expiresInSec <= 0 || createdMs + expiresInSec * 1000L > System.currentTimeMillis()
}
