/*
 * Implements the settings with no per-app notification channels, keeping each app's switch in the
 * injected storage. initSupportedApps must run before isAppEnabled, isAppSupportedInConfig or
 * isNotificationsEnabledForApp, because they read the lateinit supported list, and reading it
 * unset throws UninitializedPropertyAccessException. An app missing from that list always reports
 * disabled, whatever flag is stored for it. Every app gets the same channel id, and
 * isNotificationsAllowed always returns true.
 */
package ru.pelraro.portal.app.adapter.notifications.settings

import ru.pelraro.portal.app.adapter.TabAppAdapter
import ru.pelraro.portal.app.adapter.logger.Logger

internal class PortalNotificationsSettingsBaseImpl(
    private val settingsStorage: NotificationSettingsStorage,
    private val logger: Logger
) : PortalNotificationsSettings {

    private lateinit var supportedApps: Collection<String>

    override fun setAppEnabled(appId: String, enabled: Boolean) {
        settingsStorage.storeBoolean(getChannelEnabledKey(appId), enabled)
    }

    override fun isAppEnabled(appId: String): Boolean {
        if (!isAppSupportedInConfig(appId)) {
            logger.log("Notifications are not supported for app $appId")
            return false
        }
        // Default true: an app whose switch was never stored counts as enabled, so a fresh install
        // gets notifications for every supported app.
        val isEnabled = settingsStorage.loadBoolean(getChannelEnabledKey(appId), true)
        logger.log("Are notifications enabled for $appId: $isEnabled")
        return isEnabled
    }

    override fun isNotificationsAllowed(appId: String): Boolean = true

    override fun isAppSupportedInConfig(appId: String) =
        supportedApps.any { it.equals(appId, true) }.also {
            logger.log("Are notifications enabled in config for $appId: $it")
        }

    override fun getChannelId(appId: String): String = PortalNotificationsSettings.PREF_CHANNEL_ID_KEY

    /**
     * allApps is not used by this implementation; only the id list is kept.
     */
    override fun initSupportedApps(supportedApps: Collection<String>, allApps: Collection<TabAppAdapter>) {
        this.supportedApps = supportedApps
        logger.log("Init notifications for apps: ${supportedApps.joinToString()}")
    }

    /**
     * Gives the same answer as isAppEnabled, including the supported-list check and its logging.
     */
    override fun isNotificationsEnabledForApp(appId: String): Boolean {
        return isAppEnabled(appId)
    }

    companion object {
        // Preference key under which the per-app notification switch is stored
        private fun getChannelEnabledKey(appId: String) =
            "${PortalNotificationsSettings.PREF_CHANNEL_ENABLED_KEY}$appId"
    }
}
