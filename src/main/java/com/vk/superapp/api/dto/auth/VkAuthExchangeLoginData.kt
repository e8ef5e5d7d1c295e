package com.vk.superapp.api.dto.auth

import com.vk.api.sdk.auth.AccountProfileType
import com.vk.dto.common.id.UserId

/**
 * What a sign-in leaves for later sign-ins by exchange token: the signed-in account's name, avatar,
 * token and profile type, and the same for the user's other accounts. [INVALID] means "none".
 */
data class VkAuthExchangeLoginData(
    val name: String,
    val avatar: String?,
    val exchangeToken: String,
    val profileType: AccountProfileType,
    val additionalDataItems: List<AdditionalPersonalityData>,
    val fullName: String
) {
    data class AdditionalPersonalityData(
        val userId: UserId,
        val name: String,
        val avatar: String?,
        val exchangeToken: String,
        val profileType: AccountProfileType
    )

    companion object {
        /** Compared by identity: nothing is saved for it. */
        @JvmField
        val INVALID = VkAuthExchangeLoginData("", null, "", AccountProfileType.NORMAL, emptyList(), "")
    }
}
