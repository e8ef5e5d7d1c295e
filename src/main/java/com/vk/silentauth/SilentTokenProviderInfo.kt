package com.vk.silentauth

import android.os.Parcelable
import com.vk.dto.common.id.UserId
import kotlinx.parcelize.Parcelize

/** Which app provided a silent token, for which user, under which uuid. */
@Parcelize
data class SilentTokenProviderInfo(
    val userId: UserId,
    val uuid: String,
    val applicationProviderPackage: String?
) : Parcelable
