/*
 * Persists per-app prefetch flags and last-opened times in milliseconds.
 */
package ru.pelraro.portal.kit.prefetch

internal interface PrefetchAppsStorage {

    fun getLastOpenedTime(appId: String): Long
    fun markPrefetched(appId: String)
    fun wasPrefetched(appId: String): Boolean
    fun saveLastOpenedTime(appId: String)
}
