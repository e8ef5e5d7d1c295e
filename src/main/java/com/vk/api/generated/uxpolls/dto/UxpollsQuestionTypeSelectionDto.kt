/*
 * Models a UX poll question answered by choosing among variants. Gson reads it from the JSON keys
 * named in the annotations, and it is passed between Android components as a Parcelable.
 */
package com.vk.api.generated.uxpolls.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class UxpollsQuestionTypeSelectionDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("statement")
    val statement: String,
    @SerializedName("type")
    val type: TypeDto,
    @SerializedName("variants")
    val variants: List<UxpollsQuestionVariantDto>? = null
) : Parcelable {

    @Parcelize
    enum class TypeDto(val value: String) : Parcelable {
        /**
         * The only type constant, matching the JSON string "selection".
         */
        @SerializedName("selection")
        SELECTION("selection")
    }
}
