package com.vk.auth.accountmanager

import com.vk.dto.common.id.UserId

/** The signed-in account as kept in the system account manager. */
data class AccountManagerData(
    val uid: UserId,
    val name: String,
    val accessToken: String,
    val secret: String?,
    val expiresIn: Int,
    val fingerprint: String? = null,
    val createdSec: Long = 0L,
    val trustedHash: String? = fingerprint
)
