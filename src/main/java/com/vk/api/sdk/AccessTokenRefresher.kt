package com.vk.api.sdk

import com.vk.api.sdk.auth.VKAccessToken

/**
 * Strategy for refreshing the user access token.
 */
fun interface AccessTokenRefresher {
    /**
     * Refreshes the access token.
     *
     * @return The refreshed [VKAccessToken].
     */
    fun refresh(): VKAccessToken
}
