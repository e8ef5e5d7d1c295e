package com.vk.superapp.api.dto.auth

/**
 * What the server knows of the account bound to a phone: its [profile] (null when there is none),
 * the masked phone, and the [sid] and [flowType] the sign-in goes on with.
 */
data class GetUserInfoByPhone(
    val profile: Profile?,
    val maskedPhone: String?,
    val sid: String?,
    val flowType: FlowType?,
    val isOldPhone: Boolean?
) {
    data class Profile(val firstName: String, val lastName: String, val avatar: String?)
}
