package com.vk.api.generated.photos.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
enum class PhotosPhotoSizesTypeDto(
    val value: String
) : Parcelable {
    ;
}
