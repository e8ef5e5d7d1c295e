package com.vk.api.sdk

import com.vk.api.sdk.exceptions.VKApiExecutionException

/** Gets the chance to resolve an API error (captcha, confirmation) before it reaches the caller. */
interface VKApiValidationHandler {
    fun tryToHandleException(ex: VKApiExecutionException, apiManager: VKApiManager)
}
