package com.vk.api.generated.apps.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.search.dto.SearchTagDto
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppsSearchResponseDto(
    @SerializedName("count")
    val count: Int,
    @SerializedName("items")
    val items: List<ItemDto>,
    @SerializedName("recommended_tags")
    val recommendedTags: List<SearchTagDto>? = null
) : Parcelable {
    @Parcelize
    data class ItemDto(
        @SerializedName("app")
        val app: AppsAppDto? = null
    ) : Parcelable
}
