package com.vk.api.generated.exploreWidgets.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseImageDto
import kotlinx.parcelize.Parcelize

/** A stack of user photos with its caption, as the apps API sends it outside a widget footer. */
@Parcelize
data class ExploreWidgetsUserStackDto(
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("items")
    val items: List<ItemDto>
) : Parcelable {
    @Parcelize
    data class ItemDto(
        @SerializedName("object_id")
        val objectId: Int? = null,
        @SerializedName("items")
        val items: List<BaseImageDto>? = null
    ) : Parcelable
}
