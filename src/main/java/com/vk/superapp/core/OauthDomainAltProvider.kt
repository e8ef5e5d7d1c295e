/*
 * Supplies the SDK's default OAuth domain, the same value as OauthDomainProvider.
 */
package com.vk.superapp.core

import com.vk.api.sdk.VKApiConfig

object OauthDomainAltProvider : () -> String {
    override fun invoke() = VKApiConfig.DEFAULT_OAUTH_DOMAIN
}
