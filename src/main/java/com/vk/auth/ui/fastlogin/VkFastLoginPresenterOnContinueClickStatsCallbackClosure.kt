/*
 * Reports an incorrect phone to the registration funnel when a continue-click auth attempt fails.
 * Success does nothing. A report is sent only when the failure is not an IO error and the state is
 * EnterLogin with a phone set.
 */
package com.vk.auth.ui.fastlogin

import com.vk.auth.api.models.AuthResult
import com.vk.auth.delegates.VkAuthDelegateCallback
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.registration.funnels.TrackingElement
import com.vk.registration.funnels.collectInfo

class VkFastLoginPresenterOnContinueClickStatsCallbackClosure(
    private val state: VkFastLoginState
) : VkAuthDelegateCallback {

    override fun onSuccess(authResult: AuthResult) {}

    override fun onError(throwable: Throwable?) {
        val inputState = state as? VkFastLoginState.EnterLogin
        val phone = inputState?.phone
        if (!VkAuthErrorsUtils.isIOError(throwable) && phone != null) {
            // The values are passed as lambdas, so the number without its code and the country id
            // are read only when the funnel calls them.
            RegistrationFunnel.onIncorrectPhone(
                listOf(
                    TrackingElement.Registration.PHONE_NUMBER to { phone.phoneWithoutCode },
                    TrackingElement.Registration.SELECT_COUNTRY_NAME to { phone.country.id.toString() }
                )
            )
        }
    }
}
