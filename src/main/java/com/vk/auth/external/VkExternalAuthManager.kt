/*
 * Picks the cached silent-auth user with the highest weight, or null when none are cached, and
 * starts the delegate's external flow with it.
 */
package com.vk.auth.external

import androidx.fragment.app.FragmentActivity
import com.vk.auth.main.VkClientAuthLib

class VkExternalAuthManager(activity: FragmentActivity) {

    private val delegate = VkExternalAuthDelegate(VkExternalAuthViewDelegate(activity))

    fun startExternalAuthFlow() {
        val users = VkClientAuthLib.vkSilentAuthInfoProvider.cachedUsers

        val preferredUser = users?.maxByOrNull { it.weight }

        delegate.startExternalAuthFlow(preferredUser)
    }

}
