/*
 * Returns the apiConfig of the given auth config each time it is invoked as a function.
 */
package com.vk.superapp

import com.vk.api.sdk.VKApiConfig
import com.vk.auth.main.VkClientAuthLibConfig

internal class ApiConfigSupplier(private val config: VkClientAuthLibConfig) : () -> VKApiConfig {
    override fun invoke(): VKApiConfig = config.apiConfig
}
