package com.vk.api.generated.email.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class EmailCreationResponseDto(
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("reason")
    val reason: String? = null,
    @SerializedName("suggestions")
    val suggestions: List<String>? = null
) : Parcelable
