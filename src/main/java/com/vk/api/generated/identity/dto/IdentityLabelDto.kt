package com.vk.api.generated.identity.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class IdentityLabelDto(
    @SerializedName("name")
    val name: String,
    @SerializedName("id")
    val id: Int? = null
) : Parcelable
