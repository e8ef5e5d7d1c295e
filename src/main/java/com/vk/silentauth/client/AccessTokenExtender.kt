package com.vk.silentauth.client

/**
 * Extends access token
 */
interface AccessTokenExtender {
    /**
     * Extends access token
     * @param extendAccessTokenDataItems items to extend token with
     */
    fun sendExtendedHash(extendAccessTokenDataItems: List<VkExtendAccessTokenData>) {
    }
}
