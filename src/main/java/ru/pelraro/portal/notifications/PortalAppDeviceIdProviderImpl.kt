/*
 * Singleton provider whose getDeviceId always returns null as the id.
 */
package ru.pelraro.portal.notifications

object PortalAppDeviceIdProviderImpl : PortalAppDeviceIdProvider {
    fun getDeviceId(): String? {
        return null
    }
}
