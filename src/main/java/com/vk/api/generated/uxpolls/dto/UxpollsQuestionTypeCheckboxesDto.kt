package com.vk.api.generated.uxpolls.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Checkboxes question
 *
 * @param id Question ID
 * @param statement Question text
 * @param type Question type
 * @param variants Answer variants
 */
@Parcelize
data class UxpollsQuestionTypeCheckboxesDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("statement")
    val statement: String,
    @SerializedName("type")
    val type: TypeDto,
    @SerializedName("variants")
    val variants: List<UxpollsQuestionVariantDto>? = null,
) : Parcelable {
    /**
     * Question type
     *
     * Values: checkboxes
     */
    @Parcelize
    enum class TypeDto(val value: String) : Parcelable {
        /**
         * Gson maps the JSON string "checkboxes" to this constant through the annotation, not the
         * enum name. Any other string in "type" has no constant, so the annotation and value must
         * stay equal.
         */
        @SerializedName("checkboxes")
        CHECKBOXES("checkboxes"),
    }
}
