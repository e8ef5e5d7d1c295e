/*
 * Describes a button: a required action plus an optional title, icon and style, each defaulting to
 * null when not supplied.
 */
package com.vk.api.generated.exploreWidgets.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.exploreStyles.dto.ExploreStylesStyleBaseButtonDto
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExploreWidgetsBaseButtonDto(
    @SerializedName("action")
    val action: ExploreWidgetsBaseActionDto,
    @SerializedName("title")
    val title: ExploreWidgetsBaseTextDto? = null,
    @SerializedName("icon")
    val icon: ExploreWidgetsBaseIconDto? = null,
    @SerializedName("style")
    val style: ExploreStylesStyleBaseButtonDto? = null
) : Parcelable
