package com.vk.api.generated.groups.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
enum class GroupsGroupTypeDto(
    val value: String
) : Parcelable {
    @SerializedName("group")
    GROUP("group"),
    @SerializedName("page")
    PAGE("page"),
    @SerializedName("event")
    EVENT("event");
}
