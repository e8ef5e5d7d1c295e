package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Payload элементов scroll контейнера.
 */
@Parcelize
data class SuperAppUniversalWidgetTypeScrollItemPayloadDto(
    @SerializedName("title")
    val title: SuperAppUniversalWidgetTextBlockDto? = null,
    @SerializedName("description")
    val description: SuperAppUniversalWidgetTextBlockDto? = null,
    @SerializedName("image")
    val image: SuperAppUniversalWidgetImageBlockDto? = null,
    @SerializedName("action")
    val action: SuperAppUniversalWidgetActionDto? = null,
    @SerializedName("badge")
    val badge: SuperAppUniversalWidgetBaseBadgeDto? = null,
) : Parcelable
