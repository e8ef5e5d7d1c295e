package com.vk.api.generated.account.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** One feature toggle of account.getToggles: its name, whether it is on, and its value. */
@Parcelize
class AccountToggleDto(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("enabled")
    val enabled: Boolean = false,
    @SerializedName("value")
    val value: String? = null
) : Parcelable
