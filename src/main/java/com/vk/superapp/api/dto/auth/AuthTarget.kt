package com.vk.superapp.api.dto.auth

import android.os.Parcelable
import com.vk.api.sdk.auth.AccountProfileType
import kotlinx.parcelize.Parcelize

/** Which kind of account a sign-in is for, and whether that account was just created. */
@Parcelize
data class AuthTarget(
    val accountType: AccountProfileType = AccountProfileType.NORMAL,
    val isCreated: Boolean = false
) : Parcelable
