package com.vk.auth.validation

import android.os.Parcelable
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/** Opens the account pages of a deactivated user, signed in with [accessToken]. */
@Parcelize
class VkPassportRouterInfo(
    val accessToken: String?,
    val credentials: @RawValue VkAuthCredentials?,
    val authMetaInfo: VkAuthMetaInfo
) : Parcelable
