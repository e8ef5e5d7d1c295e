/*
 * Handles a freshly received access token by checking its user id, updating analytics parameters
 * and reloading silent-auth providers.
 */
package com.vk.auth.main

import com.vk.api.sdk.auth.VKAccessToken
import com.vk.dto.common.id.isReal
import com.vk.silentauth.client.VkTrustedProvidersCache
import com.vk.superapp.bridges.SuperappAnalyticsBridge
import com.vk.superapp.bridges.getSuperappAnalytics

private object AccessTokenHandler : (VKAccessToken) -> Unit {

    override fun invoke(token: VKAccessToken) {
        VkClientAuthLib.checkUserId(token)

        // Analytics gets the id only when isReal accepts it; the provider reload runs regardless.
        if (token.userId.isReal()) {
            getSuperappAnalytics().updateParams(SuperappAnalyticsBridge.Params.withId(token.userId))
        }
        VkTrustedProvidersCache.loadSilentAuthProviders()
    }
}
