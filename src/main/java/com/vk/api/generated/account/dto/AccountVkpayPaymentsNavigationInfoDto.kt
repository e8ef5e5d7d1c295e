package com.vk.api.generated.account.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class AccountVkpayPaymentsNavigationInfoDto(
    @SerializedName("is_enabled")
    val isEnabled: Boolean,
    @SerializedName("card_digits")
    val cardDigits: String? = null,
    @SerializedName("type")
    val type: String? = null
) : Parcelable
