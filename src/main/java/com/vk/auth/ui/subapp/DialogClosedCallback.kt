/*
 * Turns a closed dialog into a failed auth result carrying an IllegalStateException.
 */
package com.vk.auth.ui.subapp

import com.vk.silentauth.SilentAuthInfo

private class DialogClosedCallback(private val callback: (Result<SilentAuthInfo>) -> Unit) : () -> Unit {
    override fun invoke() {
        callback.invoke(Result.failure(IllegalStateException("Dialog was closed")))
    }
}
