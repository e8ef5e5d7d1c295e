package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * TypeTableCellPayload
 */
@Parcelize
data class SuperAppUniversalWidgetTypeTableCellPayloadDto(
    @SerializedName("title")
    val title: SuperAppUniversalWidgetTextBlockDto? = null,
    @SerializedName("subtitle")
    val subtitle: SuperAppUniversalWidgetTextBlockDto? = null,
    @SerializedName("image")
    val image: SuperAppUniversalWidgetImageBlockDto? = null,
    @SerializedName("action")
    val action: SuperAppUniversalWidgetActionDto? = null,
    @SerializedName("user_stack")
    val userStack: SuperAppUniversalWidgetUserStackBasePayloadDto? = null,
) : Parcelable
