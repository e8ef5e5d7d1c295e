package com.vk.superapp.api.dto.auth

/** A found account as the sign-in shows it: the person's name, photo and phone. */
data class VkAuthProfileInfo(
    val fullName: String,
    val avatar: String?,
    val phone: String?
)
