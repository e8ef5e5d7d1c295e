/*
 * Declares callbacks for configuration changes and for a successful bind.
 */
package ru.pelraro.ui.fragments.settings.security.vkbind

import android.content.res.Configuration

interface VkBindViewWrapper {
    fun onConfigurationChanged(newConfig: Configuration)

    fun onBindSuccess()
}
