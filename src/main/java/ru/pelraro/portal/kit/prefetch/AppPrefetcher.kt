/*
 * Schedules app prefetching, records app openings, and lets callers cancel or query a scheduled
 * app.
 */
package ru.pelraro.portal.kit.prefetch

interface AppPrefetcher {

    fun prefetchApps(appPrefetchResolver: AppPrefetchResolver)
    fun onAppOpened(appId: String)
    fun cancelPrefetch(appId: String)
    fun isScheduled(appId: String): Boolean
}
