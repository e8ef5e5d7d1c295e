/*
 * Holds one grading-scale poll question that Gson reads from JSON keys and Android passes as a
 * Parcelable; the bounds and their captions are optional and stay null when missing.
 */
package com.vk.api.generated.uxpolls.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class UxpollsQuestionTypeGradeDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("statement")
    val statement: String,
    @SerializedName("type")
    val type: TypeDto,
    @SerializedName("grade_min")
    val gradeMin: Int? = null,
    @SerializedName("grade_min_description")
    val gradeMinDescription: String? = null,
    @SerializedName("grade_max")
    val gradeMax: Int? = null,
    @SerializedName("grade_max_description")
    val gradeMaxDescription: String? = null
) : Parcelable {
    @Parcelize
    enum class TypeDto(
        val value: String
    ) : Parcelable {
        /**
         * Gson maps the JSON string "grade" to this constant, and value holds that same string for
         * code that needs it.
         */
        @SerializedName("grade")
        GRADE("grade");
    }
}
