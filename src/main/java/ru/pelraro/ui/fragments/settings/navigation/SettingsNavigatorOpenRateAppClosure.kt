/*
 * A Navigation that shows the RateTheAppDialog built by newInstance(true) under the tag
 * "RateTheApp" through the activity's fragmentManager, then tracks the "rate_app" settings item.
 */
package ru.pelraro.ui.fragments.settings.navigation

import androidx.fragment.app.FragmentActivity

import ru.pelraro.march.internal.navigation.Navigation
import ru.pelraro.ui.dialogs.RateTheAppDialog

class SettingsNavigatorOpenRateAppClosure(private val activity: FragmentActivity) : Navigation {

    override fun navigate() {
        RateTheAppDialog.newInstance(true).show(activity.fragmentManager, "RateTheApp")
        SettingsNavigator.trackSettingsItemFrom(activity, "rate_app")
    }

}
