/*
 * Serializable holder for what the server already knows about a social signup: field names to hide
 * and prefilled values. The constants name field keys, and 0 marks an unspecified birthday part.
 */
package ru.pelraro.registration.request

import java.io.Serializable

class SocialAuthKnownFields(
    val fieldsToHide: ArrayList<String> = arrayListOf(),
    val fieldValues: KnownFieldValues = KnownFieldValues()
) : Serializable {
    companion object {
        const val FIRST_NAME = "first_name"
        const val LAST_NAME = "last_name"
        const val BIRTHDAY = "birthday"
        const val BIRTHDAY_NOT_SPECIFIED = 0
        const val PASSWORD = "password"
        const val PHONE = "phone"
        const val GENDER = "gender"
    }
    data class KnownFieldValues(
        val firstName: String? = "",
        val lastName: String? = "",
        val birthday: Birthday = Birthday(),
        val gender: String? = "",
        val login: String? = "",
        val domain: String? = ""
    ) : Serializable
    data class Birthday(
        val day: Int = 0,
        val month: Int = 0,
        val year: Int = 0
    ) : Serializable {
        /**
         * Filled only when day, month and year are all nonzero, so Birthday(5, 0, 1990) is not
         * filled.
         */
        fun isFilled() = listOf(day, month, year).all { it != 0 }
    }

    /**
     * Checks only first name, last name and gender, where null or empty fails; birthday, login and
     * domain are not considered.
     */
    fun isFilled() = listOf(fieldValues.firstName, fieldValues.lastName, fieldValues.gender)
        .all { it?.isNotEmpty() ?: false }
}
