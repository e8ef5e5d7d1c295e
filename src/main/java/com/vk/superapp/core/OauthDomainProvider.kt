/*
 * Returns the SDK's default OAuth domain through a zero-argument function.
 */
package com.vk.superapp.core

import com.vk.api.sdk.VKApiConfig

object OauthDomainProvider : () -> String {
    override fun invoke() = VKApiConfig.DEFAULT_OAUTH_DOMAIN
}
