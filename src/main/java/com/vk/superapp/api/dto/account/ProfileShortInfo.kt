package com.vk.superapp.api.dto.account

import com.vk.dto.common.id.UserId

/** The signed-in user's name, phone and photo, with the token payload the server attached. */
data class ProfileShortInfo(
    val firstName: String?,
    val lastName: String?,
    val phone: String?,
    val photo200: String?,
    val request: String?,
    val useHash: String?,
    val payload: Payload?,
    val email: String? = null
) {

    val fullName: String?
        get() = listOfNotNull(firstName, lastName).joinToString(" ").takeIf { it.isNotBlank() }

    data class Payload(
        val appId: Int,
        val userId: UserId
    )
}
