package com.vk.api.generated.uxpolls.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Faces rating question
 *
 * @param id Question ID
 * @param statement Question text
 * @param type Question type
 */
@Parcelize
data class UxpollsQuestionTypeFacesRatingDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("statement")
    val statement: String,
    @SerializedName("type")
    val type: TypeDto,
) : Parcelable {
    /**
     * Question type
     *
     * Values: faces_rating
     */
    @Parcelize
    enum class TypeDto(val value: String) : Parcelable {
        /**
         * Gson reads and writes "faces_rating" through this annotation. The value field holds the
         * same text, so changing one without the other splits serialization.
         */
        @SerializedName("faces_rating")
        FACES_RATING("faces_rating"),
    }
}
