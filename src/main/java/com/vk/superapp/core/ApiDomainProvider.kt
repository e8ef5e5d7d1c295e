/*
 * Returns the SDK's default API domain, the same value as ApiDomainAltProvider.
 */
package com.vk.superapp.core

import com.vk.api.sdk.VKApiConfig

object ApiDomainProvider : () -> String {
    override fun invoke() = VKApiConfig.DEFAULT_API_DOMAIN
}
