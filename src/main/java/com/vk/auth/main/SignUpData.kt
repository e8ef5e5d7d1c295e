package com.vk.auth.main

/** What a finished sign-up registered: the phone and name of the new account. */
data class SignUpData(
    val phone: String?,
    val firstName: String?,
    val lastName: String?
)
