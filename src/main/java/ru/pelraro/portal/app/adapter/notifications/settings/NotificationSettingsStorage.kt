/*
 * Defines persistence of boolean flags under string keys, where reads take a caller-supplied
 * default.
 */
package ru.pelraro.portal.app.adapter.notifications.settings

internal interface NotificationSettingsStorage {
    fun storeBoolean(key: String, enabled: Boolean)
    fun loadBoolean(key: String, defaultValue: Boolean): Boolean
}
