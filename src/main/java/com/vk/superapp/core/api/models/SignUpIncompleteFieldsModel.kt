package com.vk.superapp.core.api.models

/** What the server already knows of an unfinished sign-up, to prefill its screens. */
data class SignUpIncompleteFieldsModel(
    val firstName: String? = null,
    val lastName: String? = null,
    val gender: Int? = null,
    val birthday: SignUpIncompleteBirthday? = null,
    val avatarUrl: String? = null
)
