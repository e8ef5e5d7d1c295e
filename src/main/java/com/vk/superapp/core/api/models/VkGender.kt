package com.vk.superapp.core.api.models

/** The user's gender as the sign-up screens take it; UNDEFINED until chosen. */
enum class VkGender {
    UNDEFINED,
    FEMALE,
    MALE
}
