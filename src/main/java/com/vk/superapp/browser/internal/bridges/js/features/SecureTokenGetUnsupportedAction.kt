/*
 * Reports SECURE_TOKEN_GET as failed with UNSUPPORTED_PLATFORM; TouchIdAuthLauncher registers it
 * as the biometric error callback, so authentication errors reach the web side under this code.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

internal class SecureTokenGetUnsupportedAction(
    private val delegate: JsVkPayDelegate
) : () -> Unit {
    override fun invoke() {
        delegate.bridge.sendEventFailed(
            JsApiMethodType.SECURE_TOKEN_GET,
            VkAppsErrors.Client.UNSUPPORTED_PLATFORM.toJSON()
        )
    }
}
