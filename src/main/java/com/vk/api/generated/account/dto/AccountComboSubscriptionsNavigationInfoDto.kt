package com.vk.api.generated.account.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class AccountComboSubscriptionsNavigationInfoDto(
    @SerializedName("is_enabled")
    val isEnabled: Boolean,
    @SerializedName("is_show")
    val isShow: Boolean
) : Parcelable
