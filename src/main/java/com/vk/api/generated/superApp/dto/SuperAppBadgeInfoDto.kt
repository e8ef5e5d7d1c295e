package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SuperAppBadgeInfoDto(
    @SerializedName("promo")
    val promo: String? = null,
    @SerializedName("new")
    val isNew: Boolean? = null,
    @SerializedName("has_dot")
    val hasDot: Boolean? = null,
    @SerializedName("counter")
    val counter: Int? = null,
    @SerializedName("favourite")
    val isFavourite: Boolean? = null
) : Parcelable
