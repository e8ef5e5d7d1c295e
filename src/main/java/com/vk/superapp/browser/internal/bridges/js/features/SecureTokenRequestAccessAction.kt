/*
 * Answers SECURE_TOKEN_REQUEST_ACCESS from the biometric check alone. It sends an
 * UNSUPPORTED_PLATFORM failure when hasBiometric is false and otherwise a success with result
 * true. No token is read or stored.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import android.app.Activity
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.vkpay.VkTouchIdHelper
import org.json.JSONObject

internal class SecureTokenRequestAccessAction(
    private val activity: Activity,
    private val delegate: JsVkPayDelegate
) : () -> Unit {
    override fun invoke() {
        if (!VkTouchIdHelper.hasBiometric(activity)) {
            // метод не доступен, нужно уведомить web
            delegate.bridge.sendEventFailed(
                JsApiMethodType.SECURE_TOKEN_REQUEST_ACCESS,
                VkAppsErrors.Client.UNSUPPORTED_PLATFORM.toJSON()
            )
        } else {
            // true - доступен
            val params = JSONObject().apply {
                // result is always true here; unavailability is reported only as a failure event,
                // never as result false.
                put("result", true)
            }
            delegate.bridge.sendEventSuccess(JsApiMethodType.SECURE_TOKEN_REQUEST_ACCESS, params)
        }
    }
}
