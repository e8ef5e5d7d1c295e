/*
 * Works out the ads-consent checkbox state for the email screen from the server's signup-required
 * error and the locally stored ads choice.
 */
package com.vk.auth.email

import com.vk.auth.main.AuthModel
import com.vk.auth.screendata.VkEmailRequiredData
import com.vk.superapp.api.exceptions.AuthExceptions

object VkEmailAcceptanceHelper {

    fun getAdsAcceptance(
        exception: AuthExceptions.EmailSignUpRequiredException,
        localAcceptance: AuthModel.EmailAdsAcceptance
    ): VkEmailRequiredData.AdsAcceptance {
        val isAccepted = exception.adsIsChecked
        return if (exception.showAds) {
            // When the server offers ads, any local choice other than UNKNOWN or NOT_ACCEPTED
            // hides the checkbox. Otherwise the box shows, preset from the server's adsIsChecked.
            if (localAcceptance != AuthModel.EmailAdsAcceptance.UNKNOWN &&
                localAcceptance != AuthModel.EmailAdsAcceptance.NOT_ACCEPTED) {
                VkEmailRequiredData.AdsAcceptance.HIDE
            } else {
                if (isAccepted) {
                    VkEmailRequiredData.AdsAcceptance.ACCEPTED
                } else {
                    VkEmailRequiredData.AdsAcceptance.NOT_ACCEPTED
                }
            }
        } else {
            // Even when the server does not offer ads, a local NOT_ACCEPTED still shows the box,
            // preset from adsIsChecked. Any other local value hides it.
            if (localAcceptance == AuthModel.EmailAdsAcceptance.NOT_ACCEPTED) {
                if (isAccepted) {
                    VkEmailRequiredData.AdsAcceptance.ACCEPTED
                } else {
                    VkEmailRequiredData.AdsAcceptance.NOT_ACCEPTED
                }
            } else {
                VkEmailRequiredData.AdsAcceptance.HIDE
            }
        }
    }

}
