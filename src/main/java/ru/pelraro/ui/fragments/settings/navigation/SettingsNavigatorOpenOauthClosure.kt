/*
 * When invoked, it passes the activity with the OAUTH key of AccountSettingsPreference to
 * SettingsNavigator.trackSettingsItemFrom.
 */
package ru.pelraro.ui.fragments.settings.navigation

import android.app.Activity

import ru.pelraro.ui.fragments.settings.AccountSettingsPreference

internal class SettingsNavigatorOpenOauthClosure(private val activity: Activity) : () -> Unit {

    override fun invoke() {
        SettingsNavigator.trackSettingsItemFrom(activity, AccountSettingsPreference.OAUTH.preferenceKey)
    }
}
