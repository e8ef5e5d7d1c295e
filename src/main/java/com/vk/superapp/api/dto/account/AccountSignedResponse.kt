/*
 * Pairs a data string with its sign, both required and non-null.
 */
package com.vk.superapp.api.dto.account

data class AccountSignedResponse(
    val sign: String,
    val data: String,
)
