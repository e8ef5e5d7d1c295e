/*
 * When invoked, it passes the held context and the "change_phone_number" key to
 * SettingsNavigator.trackSettingsItemFrom.
 */
package ru.pelraro.ui.fragments.settings.navigation

import android.content.Context

internal class SettingsNavigatorOpenPhoneSettingsClosure2(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        SettingsNavigator.trackSettingsItemFrom(context, "change_phone_number")
    }
}
