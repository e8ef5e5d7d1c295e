package com.vk.api.generated.apps.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppsCatalogBannerDto(
    @SerializedName("background_color")
    val backgroundColor: String? = null,
    @SerializedName("title_color")
    val titleColor: String? = null,
    @SerializedName("description_color")
    val descriptionColor: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("images")
    val images: AppsCatalogBannerImagesDto? = null
) : Parcelable
