/*
 * Shows consent data through the delegate. The flag passed is true when the profile data, or its
 * superapp token, is null or empty.
 */
package com.vk.auth.ui.subapp

import com.vk.auth.passport.VkPassportContract

private class ConsentDataDisplay(
    private val delegate: VKSubAppConsentDelegate,
    private val data: VkPassportContract.ProfileProviderData?
) : () -> Unit {
    override fun invoke() {
        delegate.showConsentData(data?.superappToken.isNullOrEmpty())
    }
}
