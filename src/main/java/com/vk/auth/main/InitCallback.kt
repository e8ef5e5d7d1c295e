/*
 * Reacts to auth lifecycle events: it resets silent-auth analytics fields after login or cancel,
 * logs external-service clicks, and copies a validated phone into stored profile info.
 */
package com.vk.auth.main

import com.vk.auth.api.models.AuthResult
import com.vk.auth.oauth.VkOAuthService
import com.vk.auth.ui.VkOAuthServiceInfo
import com.vk.auth.validation.VkPhoneValidationCompleteResult
import com.vk.superapp.api.analytics.RegistrationStatParamsFactory
import com.vk.superapp.api.dto.account.ProfileShortInfo
import com.vk.superapp.bridges.getSuperappAnalytics

class InitCallback : VkClientAuthCallback {
    override fun onAuth(authResult: AuthResult) {
        VkClientAuthLib.libverifyController?.onLogin()
        RegistrationStatParamsFactory.silentAuthProviderId = null
    }

    override fun onCancel() {
        VkClientAuthLib.vkSilentAuthInfoProvider.onCancelSilentAuth()
        RegistrationStatParamsFactory.flowSource = null
        RegistrationStatParamsFactory.silentAuthProviderId = null
    }

    override fun onExternalServiceAuth(service: VkOAuthService) {
        // Services with no VkOAuthServiceInfo match, or whose alias is null, are reported as
        // unknown.
        val oauthService = VkOAuthServiceInfo.fromOAuthService(service)?.alias ?: "unknown"
        getSuperappAnalytics().trackEvent("onExternalService_Click", mutableMapOf("service_name" to oauthService))
    }

    override fun onPhoneValidationCompleted(result: VkPhoneValidationCompleteResult) {
        // Phone changes are only persisted for a logged-in user.
        if (!VkClientAuthLib.isLoggedIn()) return

        val storedProfileInfo = VkClientAuthLib.clientStorage.getProfileInfo()
        // Equal phones skip both the save and the bus event.
        if (storedProfileInfo?.phone != result.phone) {
            // Without a stored profile, a new one is created with only the phone set and every
            // other field null.
            val updatedProfileInfo = storedProfileInfo?.copy(phone = result.phone)
                ?: ProfileShortInfo(null, null, result.phone, null, null, null, null)
            VkClientAuthLib.clientStorage.saveProfileInfo(updatedProfileInfo)

            vkChangeAccountDataBus.publishEvent(VkAccountDataChanged)
        }
    }
}
