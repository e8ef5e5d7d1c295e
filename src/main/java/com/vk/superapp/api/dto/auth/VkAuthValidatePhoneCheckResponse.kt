package com.vk.superapp.api.dto.auth

/**
 * The server's answer to a phone check: a status code (0 phone required, 1 instant, 2 confirm,
 * 3 confirm optionally, 4 skip), the sid of the attempt and the masked phone.
 */
data class VkAuthValidatePhoneCheckResponse(
    val status: Int,
    val sid: String,
    val phoneMask: String
)
