/*
 * Callback reference that calls onRestoreBannedUserError on the given AuthCallback.
 */
package com.vk.auth

import com.vk.auth.main.AuthCallback

internal object RestoreBannedUserErrorRef: (AuthCallback) -> Unit {

    override fun invoke(callback: AuthCallback) {
        callback.onRestoreBannedUserError()
    }

}
