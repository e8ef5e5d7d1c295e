/*
 * Callback reference that calls onAdditionalSignUpError on the given AuthCallback.
 */
package com.vk.auth

import com.vk.auth.main.AuthCallback

internal object AdditionalSignUpErrorRef: (AuthCallback) -> Unit {

    override fun invoke(callback: AuthCallback) {
        callback.onAdditionalSignUpError()
    }

}
