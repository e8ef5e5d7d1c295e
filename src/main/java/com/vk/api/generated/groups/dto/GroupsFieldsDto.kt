package com.vk.api.generated.groups.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
enum class GroupsFieldsDto(
    val value: String
) : Parcelable {
    ;
}
