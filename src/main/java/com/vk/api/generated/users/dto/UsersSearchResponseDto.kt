package com.vk.api.generated.users.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class UsersSearchResponseDto(
    @SerializedName("count")
    val count: Int,
    @SerializedName("items")
    val items: List<UsersUserFullDto>
) : Parcelable
