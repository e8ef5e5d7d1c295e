package com.vk.silentauth.client

import com.vk.dto.common.id.UserId

/**
 * Passed in lists to sendExtendedHash; packageName may be null.
 */
data class VkExtendAccessTokenData(
    /**
     * VK hash
     */
    val hash: String,
    /**
     * UUID of the VK app in format xxxxxxxx\-xxxx\-4xxx\-yxxx\-xxxxxxxxxxxx (36 characters with dashes)
     */
    val uuid: String,
    val packageName: String?,
    val userId: UserId,
)
