package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SuperAppUniversalWidgetTypeInformerRowMiddleDto(
    @SerializedName("title")
    val title: SuperAppUniversalWidgetTextBlockDto? = null,
    @SerializedName("subtitle")
    val subtitle: SuperAppUniversalWidgetTextBlockDto? = null,
    @SerializedName("second_subtitle")
    val secondSubtitle: SuperAppUniversalWidgetTextBlockDto? = null,
    @SerializedName("avatars")
    val avatars: List<SuperAppUniversalWidgetImageBlockDto>? = null,
    @SerializedName("button")
    val button: SuperAppUniversalWidgetButtonDto? = null,
    @SerializedName("buttons")
    val buttons: List<SuperAppUniversalWidgetButtonDto>? = null
) : Parcelable
