/*
 * When invoked, it passes the held context and the "prefs_key_theme_picker" key to
 * SettingsNavigator.trackSettingsItemFrom.
 */
package ru.pelraro.ui.fragments.settings.navigation

import android.content.Context

internal class SettingsNavigatorOpenThemePickerClosure(private val context: Context) : () -> Unit {

    override fun invoke() {
        SettingsNavigator.trackSettingsItemFrom(context, "prefs_key_theme_picker")
    }
}
