/*
 * Delivers each auth result to the wrapped handler's callback as a success.
 */
package com.vk.auth.ui.fastlogin

import com.vk.auth.api.models.AuthResult

private class SuccessCallbackAction(
    private val handler: VkSilentAuthHandler
) : (AuthResult) -> Unit {

    override fun invoke(result: AuthResult) {
        handler.callback.onSuccess(result)
    }
}
