package ru.pelraro.portal.app.adapter.notifications.settings

import ru.pelraro.portal.app.adapter.StringProvider
import ru.pelraro.portal.app.adapter.TabAppAdapter
import ru.pelraro.portal.app.adapter.logger.Logger
import ru.pelraro.portal.app.adapter.notifications.PortalNotificationsChannelsManagerImpl
import ru.pelraro.portal.app.adapter.notifications.config.ExperimentNotificationConfig

/**
 * Notification settings on Android O and later: the stored per-app switch applies as before, and
 * each supported app also gets its own channel, which the user may silence in the system settings.
 */
internal class PortalNotificationsSettingsApi26Impl(
    settingsStorage: NotificationSettingsStorage,
    private val channelsManager: PortalNotificationsChannelsManagerImpl,
    private val stringProvider: StringProvider,
    private val experimentNotificationConfig: ExperimentNotificationConfig?,
    private val logger: Logger
) : PortalNotificationsSettings {

    private val base = PortalNotificationsSettingsBaseImpl(settingsStorage, logger)

    override fun setAppEnabled(appId: String, enabled: Boolean) = base.setAppEnabled(appId, enabled)

    override fun isAppEnabled(appId: String): Boolean = base.isAppEnabled(appId)

    override fun isAppSupportedInConfig(appId: String): Boolean = base.isAppSupportedInConfig(appId)

    override fun getChannelId(appId: String): String = "${PortalNotificationsSettings.PREF_CHANNEL_ID_KEY}_$appId"

    override fun isNotificationsAllowed(appId: String): Boolean = channelsManager.isChannelEnabled(getChannelId(appId))

    override fun isNotificationsEnabledForApp(appId: String): Boolean =
        isAppEnabled(appId) && isNotificationsAllowed(appId)

    override fun initSupportedApps(supportedApps: Collection<String>, allApps: Collection<TabAppAdapter>) {
        base.initSupportedApps(supportedApps, allApps)
        allApps.filter { app -> supportedApps.any { it.equals(app.appId, true) } }
            .forEach { channelsManager.createChannel(getChannelId(it.appId), it.appId) }
        experimentNotificationConfig?.takeIf { it.isEnabled }?.let {
            channelsManager.createChannel(getChannelId(it.name), it.title)
        }
    }
}
