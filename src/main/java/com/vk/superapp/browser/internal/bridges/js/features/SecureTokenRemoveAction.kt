/*
 * Handles SECURE_TOKEN_REMOVE. When VkTouchIdHelper.hasBiometric returns false for the activity,
 * it fails with UNSUPPORTED_PLATFORM. Otherwise it saves null as the VkPay auth token and answers
 * with result true.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import android.app.Activity
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.vkpay.VkPayTokenStorage
import com.vk.superapp.vkpay.VkTouchIdHelper
import org.json.JSONObject

internal class SecureTokenRemoveAction(
    private val activity: Activity,
    private val delegate: JsVkPayDelegate
) : () -> Unit {
    override fun invoke() {
        if (!VkTouchIdHelper.hasBiometric(activity)) {
            // метод не доступен, нужно уведомить web
            delegate.bridge.sendEventFailed(
                JsApiMethodType.SECURE_TOKEN_REMOVE,
                VkAppsErrors.Client.UNSUPPORTED_PLATFORM.toJSON()
            )
        } else {
            // Storage is updated before the success event, so the web side hears success only
            // after the token was replaced.
            VkPayTokenStorage.saveAuthToken(null)
            // true - токен удален
            val params = JSONObject().apply {
                put("result", true)
            }
            delegate.bridge.sendEventSuccess(JsApiMethodType.SECURE_TOKEN_REMOVE, params)
        }
    }
}
