/*
 * Pairs a footer type with its payload; Gson maps the "type" and "payload" keys, and neither
 * property has a default.
 */
package com.vk.api.generated.exploreWidgets.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExploreWidgetsBaseFooterDto(
    @SerializedName("type")
    val type: ExploreWidgetsBaseFooterTypesDto,
    @SerializedName("payload")
    val payload: ExploreWidgetsBaseFooterPayloadDto
) : Parcelable
