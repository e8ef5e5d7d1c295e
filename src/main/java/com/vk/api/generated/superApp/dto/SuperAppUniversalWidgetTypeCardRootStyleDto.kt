package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SuperAppUniversalWidgetTypeCardRootStyleDto(
    @SerializedName("title")
    val title: SuperAppUniversalWidgetTextStyleDto? = null,
    @SerializedName("subtitle")
    val subtitle: SuperAppUniversalWidgetTextStyleDto? = null,
    @SerializedName("second_subtitle")
    val secondSubtitle: SuperAppUniversalWidgetTextStyleDto? = null,
    @SerializedName("image_padding")
    val imagePadding: Boolean? = null
) : Parcelable
