/*
 * Stateless callback reference that calls onRestoreDeactivatedUserError on the given AuthCallback.
 */
package com.vk.auth

import com.vk.auth.main.AuthCallback

internal object RestoreDeactivatedUserErrorRef: (AuthCallback) -> Unit {

    override fun invoke(callback: AuthCallback) {
        callback.onRestoreDeactivatedUserError()
    }

}
