/*
 * Models the question kinds of a UX poll as a sealed hierarchy of six data classes. Every kind
 * shares an integer id and a text statement, and each adds only the fields its kind uses, all of
 * them nullable. Each subclass nests a one-constant TypeDto enum, and that constant's JSON name
 * matches the string the nested Deserializer switches on. The Deserializer reads the "type"
 * member, then asks the Gson context to build the whole object as the matching concrete class. All
 * classes are Parcelable through kotlinx.parcelize, so a parsed question can be passed inside
 * Android bundles.
 */
package com.vk.api.generated.uxpolls.dto

import android.os.Parcelable
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class UxpollsQuestionDto : Parcelable {
    /**
     * Star rating question
     * @param id - Question id
     * @param statement - Question statement
     * @param ratingMax - Max value
     */
    @Parcelize
    data class UxpollsQuestionTypeStarRatingDto(
        @SerializedName("id")
        val id: Int,
        @SerializedName("statement")
        val statement: String,
        @SerializedName("type")
        val type: TypeDto,
        // Optional
        @SerializedName("rating_max")
        val ratingMax: Int? = null,
    ) : UxpollsQuestionDto() {

        /**
         * A single constant, so a star rating question's type field can only hold the star_rating
         * tag once parsed.
         */
        @Parcelize
        enum class TypeDto(val value: String): Parcelable {

            /**
             * This SerializedName, the value argument and the Deserializer branch key are the same
             * string and must stay equal for a star rating object to parse back into this class.
             */
            @SerializedName("star_rating")
            STAR_RATING("star_rating"),
        }
    }

    /**
     * Faces rating question
     * @param id - Question id
     * @param statement - Question statement
     */
    @Parcelize
    data class UxpollsQuestionTypeFacesRatingDto(
        @SerializedName("id")
        val id: Int,
        @SerializedName("statement")
        val statement: String,
        @SerializedName("type")
        val type: TypeDto,
    ) : UxpollsQuestionDto() {

        /**
         * Same single-constant tag pattern; faces rating adds no fields beyond id, statement and
         * type.
         */
        @Parcelize
        enum class TypeDto(val value: String): Parcelable {

            /**
             * Must match the "faces_rating" key in the Deserializer.
             */
            @SerializedName("faces_rating")
            FACES_RATING("faces_rating"),
        }
    }

    /**
     * Single choice question
     * @param id - Question id
     * @param statement - Question statement
     * @param variants - Variants
     */
    @Parcelize
    data class UxpollsQuestionTypeSelectionDto(
        @SerializedName("id")
        val id: Int,
        @SerializedName("statement")
        val statement: String,
        @SerializedName("type")
        val type: TypeDto,
        // Optional
        @SerializedName("variants")
        val variants: List<UxpollsQuestionVariantDto>? = null,
    ) : UxpollsQuestionDto() {

        /**
         * Tag for single choice questions; variants may be null when the server omits the list.
         */
        @Parcelize
        enum class TypeDto(val value: String): Parcelable {

            /**
             * Must match the "selection" key in the Deserializer.
             */
            @SerializedName("selection")
            SELECTION("selection"),
        }
    }

    /**
     * Multiple choice question
     * @param id - Question id
     * @param statement - Question statement
     * @param variants - Variants
     */
    @Parcelize
    data class UxpollsQuestionTypeCheckboxesDto(
        @SerializedName("id")
        val id: Int,
        @SerializedName("statement")
        val statement: String,
        @SerializedName("type")
        val type: TypeDto,
        // Optional
        @SerializedName("variants")
        val variants: List<UxpollsQuestionVariantDto>? = null,
    ) : UxpollsQuestionDto() {

        /**
         * Checkboxes share the selection layout but get their own class and tag.
         */
        @Parcelize
        enum class TypeDto(val value: String): Parcelable {

            /**
             * Must match the "checkboxes" key in the Deserializer.
             */
            @SerializedName("checkboxes")
            CHECKBOXES("checkboxes"),
        }
    }

    /**
     * Open question
     * @param id - Question id
     * @param statement - Question statement
     * @param openAnswerPlaceholder - Open answer placeholder
     */
    @Parcelize
    data class UxpollsQuestionTypeOpenDto(
        @SerializedName("id")
        val id: Int,
        @SerializedName("statement")
        val statement: String,
        @SerializedName("type")
        val type: TypeDto,
        // Optional
        @SerializedName("open_answer_placeholder")
        val openAnswerPlaceholder: String? = null,
    ) : UxpollsQuestionDto() {

        /**
         * Tag for open questions, whose only extra field is the placeholder text.
         */
        @Parcelize
        enum class TypeDto(val value: String): Parcelable {

            /**
             * Must match the "open" key in the Deserializer.
             */
            @SerializedName("open")
            OPEN("open"),
        }
    }

    /**
     * Grade question
     * @param id - Question id
     * @param statement - Question statement
     * @param gradeMin - Min value
     * @param gradeMinDescription - Description corresponding to the minimum value
     * @param gradeMax - Max value
     * @param gradeMaxDescription - Description corresponding to the maximum value
     */
    @Parcelize
    data class UxpollsQuestionTypeGradeDto(
        @SerializedName("id")
        val id: Int,
        @SerializedName("statement")
        val statement: String,
        @SerializedName("type")
        val type: TypeDto,
        // Optional
        @SerializedName("grade_min")
        val gradeMin: Int? = null,
        @SerializedName("grade_min_description")
        val gradeMinDescription: String? = null,
        @SerializedName("grade_max")
        val gradeMax: Int? = null,
        @SerializedName("grade_max_description")
        val gradeMaxDescription: String? = null,
    ) : UxpollsQuestionDto() {

        /**
         * The grade class places no check on gradeMin against gradeMax; each bound and its
         * description may be null independently.
         */
        @Parcelize
        enum class TypeDto(val value: String): Parcelable {

            /**
             * Must match the "grade" key in the Deserializer.
             */
            @SerializedName("grade")
            GRADE("grade"),
        }
    }

    /**
     * Chooses the concrete question class from the JSON "type" member and delegates the field
     * binding to Gson.
     */
    class Deserializer : JsonDeserializer<UxpollsQuestionDto> {
        /**
         * typeOfT is not read; the result class comes only from the JSON contents.
         */
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type?,
            context: JsonDeserializationContext
        ): UxpollsQuestionDto {
            // A non-object element makes asJsonObject throw, and a missing "type" member gives a
            // null element, so reading asString on it throws before any branch runs.
            val type = json.asJsonObject.get("type").asString
            // Example: {"id":3,"statement":"Rate us","type":"grade","grade_max":10} takes the
            // "grade" branch and yields a UxpollsQuestionTypeGradeDto with gradeMax 10. Any tag
            // not listed throws IllegalStateException naming it.
            return when(type) {
                "faces_rating" -> context.deserialize<UxpollsQuestionTypeFacesRatingDto>(json, UxpollsQuestionTypeFacesRatingDto::class.java)
                "selection" -> context.deserialize<UxpollsQuestionTypeSelectionDto>(json, UxpollsQuestionTypeSelectionDto::class.java)
                "checkboxes" -> context.deserialize<UxpollsQuestionTypeCheckboxesDto>(json, UxpollsQuestionTypeCheckboxesDto::class.java)
                "open" -> context.deserialize<UxpollsQuestionTypeOpenDto>(json, UxpollsQuestionTypeOpenDto::class.java)
                "grade" -> context.deserialize<UxpollsQuestionTypeGradeDto>(json, UxpollsQuestionTypeGradeDto::class.java)
                "star_rating" -> context.deserialize<UxpollsQuestionTypeStarRatingDto>(json, UxpollsQuestionTypeStarRatingDto::class.java)
                else -> throw IllegalStateException("no mapping for the type:$type")
            }
        }
    }
}
