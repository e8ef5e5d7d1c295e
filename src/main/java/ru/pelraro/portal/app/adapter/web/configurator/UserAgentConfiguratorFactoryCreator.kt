/*
 * Assembles the factory from the default shared preferences and the web settings and logger
 * registered for the given app id.
 */
package ru.pelraro.portal.app.adapter.web.configurator

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.portal.app.adapter.web.config.WebConfig

object UserAgentConfiguratorFactoryCreator {

    @JvmStatic
    fun createFactory(context: Context, appUniqueId: String): UserAgentConfiguratorFactory {
        val sharedPreferences: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(context)
        // Looks up WebConfig through the portal locator keyed by appUniqueId.
        val config = Portal.getLocator(appUniqueId).get(WebConfig::class.java)
        val logger = Portal.getLogger(appUniqueId)
        return UserAgentConfiguratorFactoryImpl(sharedPreferences, config, logger)
    }
}
