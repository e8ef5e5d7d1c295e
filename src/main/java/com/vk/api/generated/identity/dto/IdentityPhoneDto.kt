package com.vk.api.generated.identity.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * @param label - Phone label
 * @param number - Phone number
 * @param id - Phone ID
 */
@Parcelize
data class IdentityPhoneDto(
    @SerializedName("label")
    val label: IdentityLabelDto,
    @SerializedName("number")
    val number: String,
    @SerializedName("id")
    val id: Int? = null
) : Parcelable
