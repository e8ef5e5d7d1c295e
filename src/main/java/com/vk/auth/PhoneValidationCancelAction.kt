/*
 * Callback action that reports a phone validation error with reason CANCEL_ROUTER to the given
 * AuthCallback.
 */
package com.vk.auth

import com.vk.auth.main.AuthCallback
import com.vk.auth.validation.VkPhoneValidationErrorReason

internal class PhoneValidationCancelAction : (AuthCallback) -> Unit {

    companion object {
        /**
         * Shared instance; the class holds no state.
         */
        val Instance = PhoneValidationCancelAction()
    }

    override fun invoke(callback: AuthCallback) {
        callback.onPhoneValidationError(VkPhoneValidationErrorReason.CANCEL_ROUTER)
    }
}
