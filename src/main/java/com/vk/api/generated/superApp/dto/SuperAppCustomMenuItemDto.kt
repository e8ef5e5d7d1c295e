package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseImageDto
import kotlinx.parcelize.Parcelize

@Parcelize
data class SuperAppCustomMenuItemDto(
    @SerializedName("type")
    val type: TypeDto,
    @SerializedName("uid")
    val uid: String,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("track_code")
    val trackCode: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("badge_info")
    val badgeInfo: SuperAppBadgeInfoDto? = null,
    @SerializedName("title_color")
    val titleColor: String? = null,
    @SerializedName("icon_color")
    val iconColor: String? = null,
    @SerializedName("background_color")
    val backgroundColor: String? = null,
    @SerializedName("images")
    val images: List<BaseImageDto>? = null,
    @SerializedName("action")
    val action: SuperAppUniversalWidgetActionDto? = null
) : Parcelable {
    @Parcelize
    enum class TypeDto(
        val value: String
    ) : Parcelable {
        ;
    }
}
