/*
 * Holds one free-text poll question that Gson decodes from JSON and Android passes as a
 * Parcelable; the placeholder text is optional and null when missing.
 */
package com.vk.api.generated.uxpolls.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class UxpollsQuestionTypeOpenDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("statement")
    val statement: String,
    @SerializedName("type")
    val type: TypeDto,
    @SerializedName("open_answer_placeholder")
    val openAnswerPlaceholder: String? = null
) : Parcelable {
    @Parcelize
    enum class TypeDto(
        val value: String
    ) : Parcelable {
        /**
         * The JSON string "open" is the one type that maps to a constant here.
         */
        @SerializedName("open")
        OPEN("open");
    }
}
