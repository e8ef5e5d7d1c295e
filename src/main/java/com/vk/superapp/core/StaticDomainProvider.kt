/*
 * Supplies the SDK's default static domain through a zero-argument function.
 */
package com.vk.superapp.core

import com.vk.api.sdk.VKApiConfig

object StaticDomainProvider : () -> String {
    override fun invoke() = VKApiConfig.DEFAULT_STATIC_DOMAIN
}
