/*
 * Callback reference that calls onEmailSignUpError on the given AuthCallback.
 */
package com.vk.auth

import com.vk.auth.main.AuthCallback

internal object EmailSignUpErrorRef: (AuthCallback) -> Unit {

    override fun invoke(callback: AuthCallback) {
        callback.onEmailSignUpError()
    }

}
