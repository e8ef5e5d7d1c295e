package com.vk.api.generated.apps.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppsGetRecommendationsResponseDto(
    @SerializedName("count")
    val count: Int,
    @SerializedName("items")
    val items: List<ItemDto>
) : Parcelable {
    @Parcelize
    data class ItemDto(
        @SerializedName("app")
        val app: AppsAppDto,
        @SerializedName("type")
        val type: TypeDto,
        @SerializedName("description")
        val description: String? = null
    ) : Parcelable

    @Parcelize
    enum class TypeDto(
        val value: String
    ) : Parcelable {
        ;
    }
}
