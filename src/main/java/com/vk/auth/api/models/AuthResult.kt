package com.vk.auth.api.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.dto.auth.AuthPayload
import com.vk.superapp.api.dto.auth.AuthTarget
import com.vk.superapp.api.dto.auth.VkAuthCredentials

/** The outcome of a successful sign-in: the user's token and what came with it. */
@Parcelize
data class AuthResult(
    val accessToken: String,
    val secret: String?,
    val uid: UserId,
    val expiresIn: Int = 0,
    val trustedHash: String? = null,
    val authCredentials: VkAuthCredentials? = null,
    val authPayload: AuthPayload? = null,
    val authTarget: AuthTarget = AuthTarget()
) : Parcelable
