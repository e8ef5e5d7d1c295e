package com.vk.api.external

import com.vk.api.sdk.VKApiConfig
import com.vk.api.sdk.VKApiManager

/**
 * The manager apps build from their config: without a user token, requests go out with the
 * anonymous token when one is in use.
 */
open class ExternalApiManager(config: VKApiConfig) : VKApiManager(config) {

    override fun fallbackAccessToken(): String? =
        config.anonymousTokenProvider.value?.takeIf { it.isUsed }?.token?.takeIf { it.isNotEmpty() }
}
