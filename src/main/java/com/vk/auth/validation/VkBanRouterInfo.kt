package com.vk.auth.validation

import android.os.Parcelable
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.superapp.core.api.models.BanInfo
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/** Opens the page of a banned user. */
@Parcelize
class VkBanRouterInfo(val banInfo: @RawValue BanInfo, val authMetaInfo: VkAuthMetaInfo) : Parcelable
