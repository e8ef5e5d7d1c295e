package com.vk.api.generated.base.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The answer of a method that has no result: 1 means done. */
@Parcelize
@Serializable
enum class BaseOkResponseDto(val value: Int) : Parcelable {
    @SerializedName("1")
    @SerialName("1")
    OK(1)
}
