package com.vk.api.generated.identity.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class IdentityEmailDto(
    @SerializedName("label")
    val label: IdentityLabelDto,
    @SerializedName("email")
    val email: String,
    @SerializedName("id")
    val id: Int? = null
) : Parcelable
