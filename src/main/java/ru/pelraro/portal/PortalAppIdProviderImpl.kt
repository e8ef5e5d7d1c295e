/*
 * Singleton PortalAppIdProvider that also exposes an additional app id getter and a fallback id
 * field.
 */
package ru.pelraro.portal

object PortalAppIdProviderImpl: PortalAppIdProvider {
    override fun getAppId() = ""
    override fun getAppName() = ""
    override fun getAppKey() = ""
    override fun getAppSecret() = ""
    override fun getAppScheme() = ""
    fun getAdditionalAppId() = ""
    val fallbackAppId = ""
}
