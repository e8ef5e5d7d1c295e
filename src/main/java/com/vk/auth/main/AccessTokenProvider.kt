/*
 * Exposes the current VkClientAuthLib access token, or null, as a supplier function.
 */
package com.vk.auth.main

import com.vk.api.sdk.auth.VKAccessToken

private object AccessTokenProvider : (() -> VKAccessToken?) {

    override fun invoke(): VKAccessToken? {
        return VkClientAuthLib.accessToken
    }
}
