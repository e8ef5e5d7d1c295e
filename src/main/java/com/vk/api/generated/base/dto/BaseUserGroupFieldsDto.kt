package com.vk.api.generated.base.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
enum class BaseUserGroupFieldsDto(
    val value: String
) : Parcelable {
    ;
}
