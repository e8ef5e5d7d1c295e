/*
 * Calls a screen makes into VK binding: a bind request, configuration changes and teardown.
 */
package ru.pelraro.ui.fragments.settings.security.vkbind

import android.content.res.Configuration

interface VkBindDelegate {
    fun onBindRequested()

    fun onConfigurationChanged(newConfig: Configuration)

    fun onDestroy()
}
