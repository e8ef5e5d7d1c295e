/*
 * Models a UX poll question answered with a star rating. Gson reads it from the JSON keys named in
 * the annotations, and it is passed between Android components as a Parcelable.
 */
package com.vk.api.generated.uxpolls.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class UxpollsQuestionTypeStarRatingDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("statement")
    val statement: String,
    @SerializedName("type")
    val type: TypeDto,
    @SerializedName("rating_max")
    val ratingMax: Int? = null
) : Parcelable {

    @Parcelize
    enum class TypeDto(val value: String) : Parcelable {
        /**
         * The only type constant, matching the JSON string "star_rating".
         */
        @SerializedName("star_rating")
        STAR_RATING("star_rating")
    }
}
