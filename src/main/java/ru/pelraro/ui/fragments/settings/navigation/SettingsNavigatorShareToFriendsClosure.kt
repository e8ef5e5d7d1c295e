/*
 * Handles a share-target choice. openShareTarget builds a SharingPreferenceNavigator for the
 * activity, maps the menu id to sharing through apps, SMS or email, and then tracks the "share"
 * item.
 */
package ru.pelraro.ui.fragments.settings.navigation

import android.app.Activity

import com.fly.app.mail.R

import ru.pelraro.settings.sharetofriends.NavigationWithId

class SettingsNavigatorShareToFriendsClosure(private val activity: Activity) : NavigationWithId {
    override fun openShareTarget(id: Int) {
        val preferenceNavigator = SharingPreferenceNavigator(activity)
        // An id that matches none of the three branches opens nothing, but it is still tracked
        // below.
        when (id) {
            R.id.share_app -> preferenceNavigator.shareViaApps()
            R.id.share_sms -> preferenceNavigator.shareBySms()
            R.id.share_email -> preferenceNavigator.shareByEmail()
        }
        SettingsNavigator.trackSettingsItemFrom(activity, "share")
    }
}
