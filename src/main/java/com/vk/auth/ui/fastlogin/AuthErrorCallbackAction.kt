/*
 * Reports an auth process error through the wrapped handler's callback when invoked.
 */
package com.vk.auth.ui.fastlogin

private class AuthErrorCallbackAction(
    private val handler: VkSilentAuthHandler
) : () -> Unit {

    override fun invoke() {
        handler.callback.onAuthProcessError()
    }
}
