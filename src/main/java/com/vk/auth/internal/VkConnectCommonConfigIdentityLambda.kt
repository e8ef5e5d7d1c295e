/*
 * Returns the AuthConfig it receives unchanged, through one shared instance.
 */
package com.vk.auth.internal

import com.vk.auth.main.AuthConfig

internal class VkConnectCommonConfigIdentityLambda private constructor() : (AuthConfig) -> AuthConfig {
    override fun invoke(
        config: AuthConfig,
    ): AuthConfig = config

    companion object {
        val instance = VkConnectCommonConfigIdentityLambda()
    }
}
