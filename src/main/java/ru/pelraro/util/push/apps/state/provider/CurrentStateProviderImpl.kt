/*
 * Builds the current notification State by splitting tab apps into those with notifications on and
 * those with them off, then turning each into a PusherApplication carrying its enabled tags.
 * getCurrentState reads all tab apps and the enabled tab apps from the PortalKit repository.
 * withEnabledNotifications narrows the enabled apps using the global setting, portal mode and
 * per-app settings. Every other app falls into the disabled group. Apps the converter cannot map
 * are dropped from both groups, with an error logged.
 */
package ru.pelraro.util.push.apps.state.provider

import android.content.Context
import ru.pelraro.portal.PortalManager
import ru.pelraro.portal.app.adapter.TabAppAdapter
import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.portal.app.adapter.notifications.settings.PortalNotificationsSettings
import ru.pelraro.portal.app.adapter.notifications.tags.AppTagsStorage
import ru.pelraro.portal.app.adapter.notifications.tags.AppTagsStorageFactory
import ru.pelraro.portal.app.adapter.notifications.tags.Tag
import ru.pelraro.portal.kit.PortalKit
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.util.push.AppAdapterPusherApplicationConverter
import ru.pelraro.util.push.apps.AppAdapterPusherApplicationConverterImpl
import ru.pelraro.util.push.apps.PusherApplication
import ru.pelraro.util.push.apps.state.State
import ru.pelraro.utils.Locator

@LogConfig(logTag = "CurrentStateProviderImpl")
internal class CurrentStateProviderImpl(private val context: Context): CurrentStateProvider {
    private val notificationsSettings: PortalNotificationsSettings = Portal.Notifications.getNotificationsSettings()
    private val tagsStorage: AppTagsStorage = AppTagsStorageFactory.createStorage(context)
    private val appAdapterConverter: AppAdapterPusherApplicationConverter = AppAdapterPusherApplicationConverterImpl(context)

    /**
     * Returns null, after logging an error, when the app id has no matching pusher application.
     */
    private fun convert(app: TabAppAdapter): PusherApplication? {
        val pusherApp = appAdapterConverter.convertFromAppId(app.appId)
        if (pusherApp == null) {
            LOG.e("Pusher application for app ${app.appId} not found")
            return null
        }

        val enabledTags = getEnabledTags(app)
        return PusherApplication(pusherApp, enabledTags)
    }

    /**
     * Keeps the app's configured tags whose idForPusher is not in that app's stored disabled set;
     * for example, tags a, b and c with b disabled give {a, c}.
     */
    private fun getEnabledTags(app: TabAppAdapter): Set<Tag> {
        val disabledTags = tagsStorage.getDisabledTags(app.appId)
        return app.notificationsConfiguration.tags.filter { !disabledTags.contains(it.idForPusher) }.toSet()
    }

    /**
     * Yields an empty list when global notifications are off or portal mode is not loaded, so
     * every app then counts as disabled in getCurrentState.
     */
    private fun withEnabledNotifications(collection: Collection<TabAppAdapter>): Collection<TabAppAdapter> {
        if (!areGlobalNotificationsEnabled()) {
            LOG.i("Global notifications are disabled so there are no apps with enabled notifications")
            return emptyList()
        }

        if (!isPortalModeActive()) {
            LOG.i("Portal mode is not active so there are no apps with enabled notifications")
            return emptyList()
        }
        // Per-app check: an enabled tab app still drops out here when its own notifications
        // setting is off.
        return collection.filter { notificationsSettings.isNotificationsEnabledForApp(it.appId) }
    }

    override fun getCurrentState(): State {
        val allApps: Collection<TabAppAdapter> = PortalKit.getRepository().getAllTabApps().values
        val enabledApps: Collection<TabAppAdapter> = PortalKit.getRepository().getEnabledTabApps().values

        val enabledByUserApps: Collection<TabAppAdapter> = withEnabledNotifications(enabledApps)
        // Set difference by equality, so every tab app not kept above ends up here, including apps
        // that the repository does not report as enabled.
        val disabledByUserApps: Collection<TabAppAdapter> = allApps - enabledByUserApps

        // Conversion happens after the split, so an app with no pusher mapping appears in neither
        // set rather than being counted as disabled.
        val enabledPusherApps = enabledByUserApps.mapNotNull { convert(it) }.toSet()
        val disabledPusherApps = disabledByUserApps.mapNotNull { convert(it) }.toSet()
        return State(enabledPusherApps, disabledPusherApps)
    }

    private fun areGlobalNotificationsEnabled(): Boolean {
        return BaseSettingsActivity.isNotificationsEnabled(context)
    }

    /**
     * Portal mode counts as active only once the located PortalManager reports the portal as
     * loaded.
     */
    private fun isPortalModeActive(): Boolean {
        return Locator.locate(context, PortalManager::class.java).isPortalLoaded
    }

    companion object {
        private val LOG = Log.getLog(CurrentStateProviderImpl::class.java)
    }
}
