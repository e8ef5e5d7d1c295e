package com.vk.api.generated.apps.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppsCatalogBannerImagesDto(
    @SerializedName("banner_240")
    val banner240: String? = null,
    @SerializedName("banner_480")
    val banner480: String? = null,
    @SerializedName("banner_960")
    val banner960: String? = null
) : Parcelable
