/*
 * Holds a badge style whose single field, align, Gson maps to LEFT or RIGHT by matching the
 * annotated wire strings.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SuperAppUniversalWidgetBaseBadgeStyleDto(
    @SerializedName("align")
    val align: AlignDto
) : Parcelable {
    @Parcelize
    enum class AlignDto(
        val value: String
    ) : Parcelable {
        @SerializedName("left")
        LEFT("left"),

        @SerializedName("right")
        RIGHT("right");
    }

}
