package com.vk.auth.extendtoken

import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.VKApiValidationHandler
import com.vk.api.sdk.exceptions.VKApiExecutionException

/**
 * Lets a password-confirmation request through to the caller instead of asking the user, so a token
 * check fails rather than prompts; every other error goes to [handler] (or through when none).
 */
class SkipPasswordConfirmValidationHandler(private val handler: VKApiValidationHandler?) : VKApiValidationHandler {
    override fun tryToHandleException(ex: VKApiExecutionException, apiManager: VKApiManager) {
        if (ex.isPasswordConfirmRequired || handler == null) throw ex
        handler.tryToHandleException(ex, apiManager)
    }
}
