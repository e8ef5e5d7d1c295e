package com.vk.auth.main

import com.vk.auth.oauth.VkOAuthConnectionResult

// Unregisters itself and closes the last removable screen once the VK OAuth connection finishes.
class CloseOnOauthVkCallback(private val router: VkClientDefaultAuthRouter) : AuthCallback {

    override fun onOAuthConnectResult(result: VkOAuthConnectionResult) {
        // Removing itself first means a second connection result never reaches this instance.
        AuthLib.removeAuthCallback(this)
        router.lastFragment?.let {
            if (router.needToRemoveLastFragment(router.fragmentManager, it)) {
                // With no back stack left to pop, the last screen can only be closed by finishing
                // the activity.
                if (router.fragmentManager.backStackEntryCount > 0) {
                    router.fragmentManager.popBackStackImmediate()
                } else {
                    router.activity.finish()
                }
            }
        }
    }
}
