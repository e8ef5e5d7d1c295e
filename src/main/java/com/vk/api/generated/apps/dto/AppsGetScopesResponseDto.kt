package com.vk.api.generated.apps.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppsGetScopesResponseDto(
    @SerializedName("count")
    val count: Int,
    @SerializedName("items")
    val items: List<ItemDto>
) : Parcelable {
    @Parcelize
    data class ItemDto(
        @SerializedName("name")
        val name: NameDto,
        @SerializedName("description")
        val description: String? = null
    ) : Parcelable

    @Parcelize
    enum class NameDto(
        val value: String
    ) : Parcelable {
        ;
    }
}
