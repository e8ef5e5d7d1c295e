/*
 * Function that always returns the one VKApiManager given at construction.
 */
package com.vk.superapp

import com.vk.api.sdk.VKApiManager

internal class ApiManagerSupplier(private val manager: VKApiManager) : () -> VKApiManager {
    override fun invoke() = manager
}
