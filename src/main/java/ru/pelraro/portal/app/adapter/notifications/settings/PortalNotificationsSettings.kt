/*
 * Defines per-app notification settings: a stored per-app switch, a check against a configured
 * list of supported apps, and the notification channel id to post under.
 */
package ru.pelraro.portal.app.adapter.notifications.settings

import ru.pelraro.portal.app.adapter.TabAppAdapter

interface PortalNotificationsSettings {
    fun setAppEnabled(appId: String, enabled: Boolean)
    fun isAppEnabled(appId: String): Boolean
    fun isNotificationsAllowed(appId: String): Boolean
    fun isAppSupportedInConfig(appId: String): Boolean
    fun getChannelId(appId: String): String
    fun initSupportedApps(supportedApps: Collection<String>, allApps: Collection<TabAppAdapter>)
    fun isNotificationsEnabledForApp(appId: String): Boolean

    companion object {
        /**
         * Prefix that the base implementation joins with an app id to form the preference key for
         * that app's switch.
         */
        internal const val PREF_CHANNEL_ENABLED_KEY = "portal_channel_enabled_"
        /**
         * The base implementation returns this constant as the channel id for every app.
         */
        internal const val PREF_CHANNEL_ID_KEY = "portal_push_notifications"
    }
}
