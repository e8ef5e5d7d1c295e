/*
 * A no-argument function object that, when invoked, hands the held activity and the GARAGE
 * preference key of AccountSettingsPreference to SettingsNavigator.trackSettingsItemFrom.
 */
package ru.pelraro.ui.fragments.settings.navigation

import android.app.Activity

import ru.pelraro.ui.fragments.settings.AccountSettingsPreference

internal class SettingsNavigatorOpenGarageClosure(private val activity: Activity) : () -> Unit {

    override fun invoke() {
        SettingsNavigator.trackSettingsItemFrom(activity, AccountSettingsPreference.GARAGE.preferenceKey)
    }

}
