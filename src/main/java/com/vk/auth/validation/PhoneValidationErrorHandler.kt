/*
 * Holds a phone-validation error reason and, when invoked with an AuthCallback, reports that
 * reason to it.
 */
package com.vk.auth.validation

import com.vk.auth.main.AuthCallback

internal class PhoneValidationErrorHandler(
    private val reason: VkPhoneValidationErrorReason
) : (AuthCallback) -> Unit {

    override fun invoke(callback: AuthCallback) {
        callback.onPhoneValidationError(reason)
    }

}
