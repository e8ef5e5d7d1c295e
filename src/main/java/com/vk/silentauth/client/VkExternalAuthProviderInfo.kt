package com.vk.silentauth.client

import android.content.ComponentName

/**
 * Launch options for an external auth provider
 */
data class VkExternalAuthProviderInfo(
    /**
     * [ComponentName] to launch
     */
    val componentName: ComponentName,
    /**
     * Provider's weight
     */
    val weight: Int,
)
