package com.vk.api.generated.account.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class AccountGetTogglesResponseDto(
    @SerializedName("version")
    val version: Int = 0,
    @SerializedName("toggles")
    val toggles: List<AccountToggleDto> = emptyList()
) : Parcelable
