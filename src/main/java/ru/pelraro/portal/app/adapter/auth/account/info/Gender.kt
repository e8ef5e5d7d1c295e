/*
 * Maps an exact, case-sensitive text code to a gender; any unmatched string, such as "Male", gives
 * UNKNOWN.
 */
package ru.pelraro.portal.app.adapter.auth.account.info

enum class Gender(private val genderStr: String) {
    MALE("male"),
    FEMALE("female"),
    UNKNOWN("unknown");

    companion object {
        fun fromString(genderStr: String): Gender {
            for (value in values()) {
                if (value.genderStr == genderStr) {
                    return value
                }
            }
            return UNKNOWN
        }
    }
}
