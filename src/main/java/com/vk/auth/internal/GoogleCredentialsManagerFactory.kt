/*
 * Builds a new VkGoogleCredentialsManager from the stored Context each time it is invoked.
 */
package com.vk.auth.internal

import android.content.Context
import com.vk.auth.credentials.VkGoogleCredentialsManager

internal class GoogleCredentialsManagerFactory(
    private val context: Context
) : () -> VkGoogleCredentialsManager {

    override fun invoke(): VkGoogleCredentialsManager {
        return VkGoogleCredentialsManager(context)
    }
}
