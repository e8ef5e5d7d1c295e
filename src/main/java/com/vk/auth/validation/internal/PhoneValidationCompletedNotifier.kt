/*
 * Serves as a function object that, given an auth callback, reports phone validation completed
 * with a public result holding null.
 */
package com.vk.auth.validation.internal

import com.vk.auth.main.AuthCallback
import com.vk.auth.validation.VkPhoneValidationCompleteResult

internal object PhoneValidationCompletedNotifier : (AuthCallback) -> Unit {

    override fun invoke(callback: AuthCallback) {
        callback.onPhoneValidationCompleted(
            VkPhoneValidationCompleteResult.Public(null)
        )
    }
}
