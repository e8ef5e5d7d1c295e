/*
 * Picks one settings implementation at construction from the device API level and forwards every
 * call to it unchanged. On API 26 (Android O) and above it builds the Api26 implementation with a
 * channels manager, a string provider, the optional experiment config and the logger. Below that
 * it falls back to the base implementation. The chosen implementation always gets the
 * SharedPreferences-backed storage created here, so per-app switches go to the same preferences
 * file either way.
 */
package ru.pelraro.portal.app.adapter.notifications.settings

import android.content.Context
import android.os.Build
import ru.pelraro.portal.app.adapter.StringProviderImpl
import ru.pelraro.portal.app.adapter.TabAppAdapter
import ru.pelraro.portal.app.adapter.logger.Logger
import ru.pelraro.portal.app.adapter.notifications.PortalNotificationsChannelsManagerImpl
import ru.pelraro.portal.app.adapter.notifications.config.ExperimentNotificationConfig

class PortalNotificationsSettingsCompat(
    context: Context,
    logger: Logger,
    experimentNotificationConfig: ExperimentNotificationConfig?
) : PortalNotificationsSettings {

    /**
     * Must stay declared above settings: property initializers run in declaration order, and the
     * initializer below reads this field.
     */
    private val preferencesStorage = NotificationSettingsStorageSharedPreferenceImpl(context)

    /**
     * Evaluated once; the choice stays fixed for the lifetime of this object.
     */
    private val settings: PortalNotificationsSettings = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
            val channelsManager = PortalNotificationsChannelsManagerImpl(context, logger)
            val stringProvider = StringProviderImpl(context)
            // The experiment config, which may be null, is only passed on this branch and is
            // unused on older devices.
            PortalNotificationsSettingsApi26Impl(
                preferencesStorage, channelsManager, stringProvider, experimentNotificationConfig, logger
            )
        }
        else -> {
            PortalNotificationsSettingsBaseImpl(preferencesStorage, logger)
        }
    }

    override fun setAppEnabled(appId: String, enabled: Boolean) =
        settings.setAppEnabled(appId, enabled)

    override fun isAppEnabled(appId: String) = settings.isAppEnabled(appId)

    override fun isNotificationsAllowed(appId: String) =
        settings.isNotificationsAllowed(appId)

    override fun isAppSupportedInConfig(appId: String) =
        settings.isAppSupportedInConfig(appId)

    override fun getChannelId(appId: String) = settings.getChannelId(appId)

    /**
     * Call this before any query, since the base implementation needs the supported list set
     * first.
     */
    override fun initSupportedApps(supportedApps: Collection<String>, allApps: Collection<TabAppAdapter>) {
        settings.initSupportedApps(supportedApps, allApps)
    }

    override fun isNotificationsEnabledForApp(appId: String) =
        settings.isNotificationsEnabledForApp(appId)
}
