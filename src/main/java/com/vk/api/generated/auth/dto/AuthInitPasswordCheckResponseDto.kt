package com.vk.api.generated.auth.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AuthInitPasswordCheckResponseDto(
    @SerializedName("access_factor")
    val accessFactor: AccessFactorDto
) : Parcelable {
    @Parcelize
    enum class AccessFactorDto(
        val value: String
    ) : Parcelable {
        ;
    }
}
