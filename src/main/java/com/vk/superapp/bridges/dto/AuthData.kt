package com.vk.superapp.bridges.dto

import com.vk.dto.common.id.UserId

/** The host's sign-in as a mini app or the platform sees it: token, its secret and the user's id. */
data class AuthData(
    val accessToken: String?,
    val userId: UserId,
    val secret: String?,
    val expiresInSec: Int = 0,
    val createdMs: Long = 0L
)
