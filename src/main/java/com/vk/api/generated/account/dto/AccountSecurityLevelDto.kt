package com.vk.api.generated.account.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
enum class AccountSecurityLevelDto(
    val value: String
) : Parcelable {
    @SerializedName("no_status")
    NO_STATUS("no_status"),
    @SerializedName("no_phone")
    NO_PHONE("no_phone"),
    @SerializedName("has_warnings")
    HAS_WARNINGS("has_warnings"),
    @SerializedName("all_good")
    ALL_GOOD("all_good")
}
