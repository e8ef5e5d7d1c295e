package com.vk.auth.entername

/** Which name the profile screen asks for: none, first and last apart, or one full name. */
enum class RequiredNameType {
    WITHOUT_NAME, FIRST_AND_LAST_NAME, FULL_NAME
}
