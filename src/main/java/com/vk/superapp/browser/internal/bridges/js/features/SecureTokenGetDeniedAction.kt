/*
 * Reports SECURE_TOKEN_GET as failed with USER_DENIED; TouchIdAuthLauncher registers it as the
 * biometric fail callback.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

internal class SecureTokenGetDeniedAction(
    private val delegate: JsVkPayDelegate
) : () -> Unit {
    override fun invoke() {
        delegate.bridge.sendEventFailed(
            JsApiMethodType.SECURE_TOKEN_GET,
            VkAppsErrors.Client.USER_DENIED.toJSON()
        )
    }
}
