package com.vk.superapp.core.api.models

/** A field the user still has to fill in to finish signing up. */
enum class SignUpField(val value: String) {
    NAME("name"),
    FIRST_LAST_NAME("first_last_name"),
    GENDER("gender"),
    BIRTHDAY("birthday"),
    AVATAR("avatar"),
    PASSWORD("password");

    companion object {
        /** The known fields among the names the server sent. */
        @JvmStatic
        fun parse(names: List<String>): List<SignUpField> = names.mapNotNull { n -> values().firstOrNull { it.value == n } }
    }
}
