/*
 * Contract that supplies an app's id, name, key, secret and scheme as strings.
 */
package ru.pelraro.portal

interface PortalAppIdProvider {
    fun getAppId(): String
    fun getAppName(): String
    fun getAppKey(): String
    fun getAppSecret(): String
    fun getAppScheme(): String
}
