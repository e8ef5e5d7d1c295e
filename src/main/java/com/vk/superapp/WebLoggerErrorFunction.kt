/*
 * Passes each Throwable it receives to the given WebLogger's e method.
 */
package com.vk.superapp

import com.vk.superapp.core.utils.WebLogger

internal class WebLoggerErrorFunction(private val logger: WebLogger): (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = logger.e(throwable)
}
