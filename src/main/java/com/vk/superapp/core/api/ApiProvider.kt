/*
 * Gives callers a VKApiManager in one of two ways. Manager returns whatever its factory yields.
 * Config builds an ExternalApiManager from the supplied VKApiConfig and then runs an options hook
 * on it before returning it. Each provide() call invokes the lambda again.
 */
package com.vk.superapp.core.api

import com.vk.api.external.ExternalApiManager
import com.vk.api.sdk.VKApiConfig
import com.vk.api.sdk.VKApiManager

sealed class ApiProvider {

    abstract fun provide(): VKApiManager

    class Manager(private val provider: () -> VKApiManager) : ApiProvider() {

        override fun provide(): VKApiManager {
            return provider()
        }
    }

    class Config(
        private val provider: () -> VKApiConfig,
        private val options: (VKApiManager) -> Unit = NoOpManagerOptions
    ) : ApiProvider() {

        override fun provide(): VKApiManager {
            val config = provider()
            return ExternalApiManager(config).also {
                options(it)
            }
        }
    }
}
