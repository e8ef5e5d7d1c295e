/*
 * Callback reference that calls onValidatePhoneError on the given AuthCallback.
 */
package com.vk.auth

import com.vk.auth.main.AuthCallback

internal object ValidatePhoneErrorRef: (AuthCallback) -> Unit {

    override fun invoke(callback: AuthCallback) {
        callback.onValidatePhoneError()
    }

}
