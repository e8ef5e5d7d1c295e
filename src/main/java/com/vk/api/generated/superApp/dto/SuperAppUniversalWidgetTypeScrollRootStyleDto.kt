package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SuperAppUniversalWidgetTypeScrollRootStyleDto(
    @SerializedName("size")
    val size: SizeDto? = null,
    @SerializedName("align")
    val align: SuperAppUniversalWidgetAlignDto? = null,
    @SerializedName("image")
    val image: SuperAppUniversalWidgetImageStyleDto? = null,
    @SerializedName("title")
    val title: SuperAppUniversalWidgetTextStyleDto? = null,
    @SerializedName("description")
    val description: SuperAppUniversalWidgetTextStyleDto? = null,
    @SerializedName("badge")
    val badge: SuperAppUniversalWidgetBaseBadgeStyleDto? = null
) : Parcelable {
    @Parcelize
    enum class SizeDto(
        val value: String
    ) : Parcelable {
        @SerializedName("regular")
        REGULAR("regular"),
        @SerializedName("large")
        LARGE("large"),
        @SerializedName("extra_large")
        EXTRA_LARGE("extra_large");
    }
}
