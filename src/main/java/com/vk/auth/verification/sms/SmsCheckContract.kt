/*
 * Narrows the generic check contract to SMS by binding the presenter to the SMS view type. Both
 * overrides only defer to the inherited defaults.
 */
package com.vk.auth.verification.sms

import com.vk.auth.main.AuthStatSender
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.auth.verification.base.CheckContract

interface SmsCheckContract : CheckContract {

    interface SmsCheckPresenter : CheckContract.CheckPresenter<SmsCheckView> {

        override val authScreen: AuthStatSender.Screen
            get() = super.authScreen
    }

    interface SmsCheckView : CheckContract.CheckView {

        override fun showError(error: VkAuthErrorsUtils.VkError) {
            super.showError(error)
        }
    }
}
