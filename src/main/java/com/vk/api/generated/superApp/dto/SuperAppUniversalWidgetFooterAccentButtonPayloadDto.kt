package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SuperAppUniversalWidgetFooterAccentButtonPayloadDto(
    @SerializedName("title")
    val title: SuperAppUniversalWidgetTextBlockDto,
    @SerializedName("action")
    val action: SuperAppUniversalWidgetActionDto
) : Parcelable
