package com.vk.superapp.api.dto.auth

import com.vk.api.sdk.auth.AccountProfileType

/** Which kind of account a sign-in is for, and whether that account was just created. */
data class AuthTarget(
    val accountType: AccountProfileType = AccountProfileType.NORMAL,
    val isCreated: Boolean = false
)
