/*
 * Bridges authenticator results to passport opening. On success it opens the passport through the
 * router, honouring the optional vkLkAction, then notifies the opener callback. On failure it only
 * notifies that callback.
 */
package com.vk.auth.passport

import com.vk.auth.satauth.VkSatAuthenticatorContract

class VkSatPassportCallback(
    private val router: VkPassportContract.Router,
    private val passportOpenerCallback: VkPassportOpenerCallback?,
    private val vkLkAction: (() -> Boolean)? = null
) : VkSatAuthenticatorContract.Callback {
    override fun onSuccess() {
        router.openPassportVkUi(vkLkAction)
        passportOpenerCallback?.onPassportOpenSucceed()
    }

    override fun onFail() {
        passportOpenerCallback?.onPassportOpenFailed()
    }
}
