package com.vk.api.generated.apps.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseImageDto
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppsCatalogActivityItemDto(
    @SerializedName("icon")
    val icon: List<BaseImageDto>,
    @SerializedName("activity_id")
    val activityId: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("badge")
    val badge: String? = null,
    @SerializedName("app_id")
    val appId: Int? = null
) : Parcelable
