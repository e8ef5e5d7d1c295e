/*
 * Builds a prefetch queue once at construction from the configured app ids, then runs the given
 * resolver over that queue on request. An id is queued only if it is not the home app, is an
 * enabled tab, is available to the active account and passes the time-out check. That check reads
 * storage, where the last-opened time is written on an app's first prefetch and whenever the app
 * is opened while not already current.
 */
package ru.pelraro.portal.kit.prefetch

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import ru.pelraro.portal.app.adapter.auth.AuthManager
import ru.pelraro.portal.app.adapter.logger.Logger
import ru.pelraro.portal.kit.PortalKit
import ru.pelraro.portal.kit.configuration.PortalKitConfiguration
import ru.pelraro.portal.kit.repository.AppsRepository
import ru.pelraro.portal.kit.utils.AppsUtils

internal class AppPrefetcherImpl(
    private val configuration: PortalKitConfiguration,
    private val authManager: AuthManager,
    private val repository: AppsRepository,
    private val prefetchAppsStorage: PrefetchAppsStorage,
    logger: Logger,
) : AppPrefetcher {

    private val logger = logger.createLogger("AppPrefetcherImpl")

    /**
     * The configured value is in hours, and 0 turns the time-out check off; for example, 24 gives
     * 86,400,000 ms.
     */
    private val timeoutMillis = TimeUnit.HOURS.toMillis(configuration.prefetchAppsTimeout)

    /**
     * Concurrent set: prefetchApps iterates it while prefetchApp removes entries, and the weakly
     * consistent iterator does not throw on that.
     */
    private val prefetchQueue = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())

    private val prefetchedInSession =
        Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())

    /**
     * Runs the filter only once, so later changes to configuration, enabled tabs or the active
     * account do not alter the queue.
     */
    init {
        loadPrefetchList()
    }

    private fun isPrefetchAllowed(appId: String): Boolean {
        if (timeoutMillis == 0L) {
            logger.debug("Check prefetch by timeout is turned off")
            return true
        }
        val lastOpenedTime = prefetchAppsStorage.getLastOpenedTime(appId)
        val currentTimeMillis = System.currentTimeMillis()
        // All three conditions must hold to refuse, so an app that was never prefetched or has no
        // recorded time (0) is allowed. Example: with a 24-hour time-out and a last opening 30
        // hours ago, this returns false.
        if (
            prefetchAppsStorage.wasPrefetched(appId) &&
            lastOpenedTime > 0 &&
            lastOpenedTime < currentTimeMillis - timeoutMillis
        ) {
            logger.info("User hasn't opened $appId more than $timeoutMillis milliseconds")
            return false
        }
        return true
    }

    private fun filterPrefetchApps(prefetchApps: List<String>): Set<String> {
        // Keeps the configured order and drops duplicate ids.
        val filteredPrefetchApps = LinkedHashSet<String>()

        val homeAppId = configuration.homeAppId
        val tabApps = repository.getEnabledTabApps().keys

        // && short-circuits, so storage is read only for ids that passed the earlier checks.
        prefetchApps.forEach { appId ->
            // - выбрасываем home аппу
            // - выбрасываем аппу, которой нет в списке таб меню
            // - выбрасываем аппу, которой нет в списке авторизации

            if (appId != homeAppId &&
                tabApps.contains(appId) &&
                AppsUtils.isAvailable(authManager.getActiveAccount(), appId) &&
                isPrefetchAllowed(appId)
            ) {
                filteredPrefetchApps.add(appId)
            }
        }

        return filteredPrefetchApps
    }

    private fun loadPrefetchList() {
        logger.debug("On init app list for prefetch")
        val filtered = filterPrefetchApps(configuration.prefetchApps)
        prefetchQueue.clear()
        prefetchQueue.addAll(filtered)
        logger.debug("App list for prefetch: $filtered")
    }

    private fun prefetchApp(app: String, appPrefetchResolver: AppPrefetchResolver) {
        // Read before the resolver runs, so only an app's first prefetch stores a last-opened time
        // and starts its time-out window.
        val wasPrefetched = prefetchAppsStorage.wasPrefetched(app)
        logger.debug("On prefetch app id = $app")
        appPrefetchResolver.prefetch(app)
        logger.debug("On remove app id = $app from list apps for prefetch in current session")
        prefetchQueue.remove(app)
        prefetchedInSession.add(app)

        if (!wasPrefetched) {
            prefetchAppsStorage.saveLastOpenedTime(app)
            prefetchAppsStorage.markPrefetched(app)
        }
    }

    override fun prefetchApps(appPrefetchResolver: AppPrefetchResolver) {
        logger.debug("On prefetch apps")
        for (p in prefetchQueue) {
            prefetchApp(p, appPrefetchResolver)
        }
    }

    override fun onAppOpened(appId: String) {
        logger.debug("On open app id = $appId")
        val prefetchAppsList = configuration.prefetchApps
        // Checks the configured list, not the filtered queue, and skips the app that is already
        // current.
        if (PortalKit.currentAppId != appId && prefetchAppsList.contains(appId)) {
            logger.debug("On save last opened time for app id = $appId")
            prefetchAppsStorage.saveLastOpenedTime(appId)
        }
    }

    override fun cancelPrefetch(appId: String) {
        // Only removes the id from the queue; the stored flags and times are kept.
        prefetchQueue.remove(appId)
    }

    override fun isScheduled(appId: String): Boolean {
        return prefetchQueue.contains(appId)
    }
}
