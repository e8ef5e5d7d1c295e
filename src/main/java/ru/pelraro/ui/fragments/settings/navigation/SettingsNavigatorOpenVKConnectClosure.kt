/*
 * A Navigation whose navigate calls VkClientAuthLib.openPassport with the held activity; unlike
 * its siblings, it makes no tracking call.
 */
package ru.pelraro.ui.fragments.settings.navigation

import android.app.Activity

import com.vk.auth.main.VkClientAuthLib

import ru.pelraro.march.internal.navigation.Navigation

class SettingsNavigatorOpenVKConnectClosure(private val activity: Activity) : Navigation {

    override fun navigate() {
        VkClientAuthLib.openPassport(activity)
    }
}
