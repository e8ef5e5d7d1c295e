/*
 * Supplies the SDK's default API domain through a zero-argument function.
 */
package com.vk.superapp.core

import com.vk.api.sdk.VKApiConfig

object ApiDomainAltProvider : () -> String {
    override fun invoke() = VKApiConfig.DEFAULT_API_DOMAIN
}
