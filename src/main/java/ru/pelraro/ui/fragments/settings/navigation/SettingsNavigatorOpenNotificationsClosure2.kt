/*
 * Invoking it passes the context and the "push" key to SettingsNavigator.trackSettingsItemFrom; it
 * needs only a Context, not an Activity.
 */
package ru.pelraro.ui.fragments.settings.navigation

import android.content.Context

internal class SettingsNavigatorOpenNotificationsClosure2(private val context: Context) : () -> Unit {
    override fun invoke() {
        SettingsNavigator.trackSettingsItemFrom(context, "push")
    }
}
