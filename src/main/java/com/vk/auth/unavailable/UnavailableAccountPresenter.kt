/*
 * Handles the two choices from the unavailable-account modal, using the sign-up state and router
 * inherited from BaseAuthPresenter.
 */
package com.vk.auth.unavailable

import com.vk.auth.base.AuthView
import com.vk.auth.base.BaseAuthPresenter
import com.vk.auth.main.AuthStatSender
import com.vk.auth.main.SupportReason

class UnavailableAccountPresenter(private val phone: String) : BaseAuthPresenter<AuthView>() {

    override val authScreen: AuthStatSender.Screen = AuthStatSender.Screen.UNKNOWN

    fun onTryAnotherPhoneClick() {
        // The stored phone is cleared first, so the new-number flow starts without the rejected
        // one.
        signUpData.phone = null
        signUpStrategy.onNeedNewNumber()
    }

    fun onSupportClick() {
        signUpRouter.openSupport(SupportReason.AlreadyUsedPhone(true, phone))
    }
}
