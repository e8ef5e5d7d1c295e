package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SuperAppUniversalWidgetTypeCounterItemDto(
    @SerializedName("counter")
    val counter: SuperAppUniversalWidgetTextBlockDto,
    @SerializedName("title")
    val title: SuperAppUniversalWidgetTextBlockDto? = null,
    @SerializedName("subtitle")
    val subtitle: SuperAppUniversalWidgetTextBlockDto? = null,
    @SerializedName("action")
    val action: SuperAppUniversalWidgetActionDto? = null
) : Parcelable
