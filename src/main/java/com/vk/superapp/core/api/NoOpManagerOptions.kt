/*
 * Default options hook for ApiProvider.Config, which leaves the manager untouched.
 */
package com.vk.superapp.core.api

import com.vk.api.sdk.VKApiManager

object NoOpManagerOptions : (VKApiManager) -> Unit {
    override fun invoke(manager: VKApiManager) {}
}
