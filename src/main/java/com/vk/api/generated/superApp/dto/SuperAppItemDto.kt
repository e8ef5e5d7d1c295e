package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SuperAppItemDto(
    @SerializedName("type")
    val type: TypeDto,
    @SerializedName("size")
    val size: SizeDto,
    @SerializedName("uid")
    val uid: String? = null,
    @SerializedName("widget_id")
    val widgetId: String? = null,
    @SerializedName("is_enabled")
    val isEnabled: Boolean? = null,
    @SerializedName("is_unremovable")
    val isUnremovable: Boolean? = null,
    @SerializedName("is_updated_by_queue")
    val isUpdatedByQueue: Boolean? = null,
    @SerializedName("payload")
    val payload: SuperAppWidgetPayloadDto? = null
) : Parcelable {
    @Parcelize
    enum class SizeDto(
        val value: String
    ) : Parcelable {
        @SerializedName("regular")
        REGULAR("regular"),
        @SerializedName("compact")
        COMPACT("compact");
    }

    @Parcelize
    enum class TypeDto(
        val value: String
    ) : Parcelable {
        ;
    }
}
