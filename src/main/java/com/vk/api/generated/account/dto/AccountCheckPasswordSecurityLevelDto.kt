package com.vk.api.generated.account.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The strength code account.checkPassword answers (-1 invalid ... 2 ok). */
@Parcelize
enum class AccountCheckPasswordSecurityLevelDto(val value: Int) : Parcelable {
    @SerializedName("-1")
    INVALID(-1),

    @SerializedName("0")
    ERROR(0),

    @SerializedName("1")
    NORMAL(1),

    @SerializedName("2")
    OK(2)
}
