package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SuperAppUniversalWidgetIconDto(
    @SerializedName("items")
    val items: List<SuperAppUniversalWidgetImageItemDto>,
    @SerializedName("style")
    val style: StyleDto? = null,
    @SerializedName("action")
    val action: SuperAppUniversalWidgetActionDto? = null
) : Parcelable {
    @Parcelize
    data class StyleDto(
        @SerializedName("color")
        val color: SuperAppUniversalWidgetColorDto? = null,
        @SerializedName("vertical_align")
        val verticalAlign: SuperAppUniversalWidgetVerticalAlignDto? = null
    ) : Parcelable
}
