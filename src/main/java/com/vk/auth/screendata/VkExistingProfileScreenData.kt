package com.vk.auth.screendata

import android.os.Parcelable
import com.vk.superapp.api.dto.auth.VkAuthProfileInfo
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/** The "this number already has an account" screen: the [login] entered, whose account it is, and whether a password is needed. */
@Parcelize
class VkExistingProfileScreenData(
    val login: String,
    val authProfileInfo: @RawValue VkAuthProfileInfo,
    val askPassword: Boolean,
    val canSkipPassword: Boolean = false
) : Parcelable
