package com.vk.api.sdk.internal

import com.vk.api.sdk.VKApiManager

/** A unit of API work that runs against a manager; subclasses say what it does. */
abstract class ApiCommand<Response> {

    fun execute(manager: VKApiManager): Response = onExecute(manager)

    protected abstract fun onExecute(manager: VKApiManager): Response
}
