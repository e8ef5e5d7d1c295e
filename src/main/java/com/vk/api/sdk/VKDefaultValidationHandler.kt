package com.vk.api.sdk

import android.content.Context
import com.vk.api.sdk.exceptions.VKApiExecutionException

/** Handles nothing by itself; apps extend it for the errors they can resolve. */
open class VKDefaultValidationHandler(protected val context: Context) : VKApiValidationHandler {
    override fun tryToHandleException(ex: VKApiExecutionException, apiManager: VKApiManager) = Unit
}
