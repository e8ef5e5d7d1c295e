/*
 * Performs the prefetch of one app by id and returns a Boolean result.
 */
package ru.pelraro.portal.kit.prefetch

interface AppPrefetchResolver {

    fun prefetch(appId: String): Boolean
}
