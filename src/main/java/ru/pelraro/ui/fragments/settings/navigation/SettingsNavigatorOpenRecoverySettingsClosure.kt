/*
 * When invoked, it passes the context and the RECOVERY key of AccountSettingsPreference to
 * SettingsNavigator.trackSettingsItemFrom; only a Context is needed.
 */
package ru.pelraro.ui.fragments.settings.navigation

import android.content.Context

import ru.pelraro.ui.fragments.settings.AccountSettingsPreference

internal class SettingsNavigatorOpenRecoverySettingsClosure(private val context: Context) : () -> Unit {

    override fun invoke() {
        SettingsNavigator.trackSettingsItemFrom(context, AccountSettingsPreference.RECOVERY.preferenceKey)
    }

}
