package com.vk.api.generated.exploreWidgets.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
enum class ExploreWidgetsBaseFooterTypesDto(
    val value: String
) : Parcelable {
    ;
}
