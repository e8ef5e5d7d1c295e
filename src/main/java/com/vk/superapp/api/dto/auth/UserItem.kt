package com.vk.superapp.api.dto.auth

import com.vk.api.sdk.auth.AccountProfileType
import com.vk.dto.common.id.UserId

/** A stored account offered for sign-in by exchange token: who it is, its avatar and unread count. */
data class UserItem(
    val userId: UserId,
    val exchangeToken: String,
    val name: String?,
    val avatar: String?,
    val notifications: Int,
    val profileType: AccountProfileType
)
