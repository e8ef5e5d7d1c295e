/*
 * Handles SECURE_TOKEN_SET by storing the token passed at construction, behind the same
 * hasBiometric check used for removal and access requests.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import android.app.Activity
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.vkpay.VkPayTokenStorage
import com.vk.superapp.vkpay.VkTouchIdHelper
import org.json.JSONObject

internal class SecureTokenSetAction(
    private val activity: Activity,
    private val delegate: JsVkPayDelegate,
    private val token: String?
) : () -> Unit {
    override fun invoke() {
        if (!VkTouchIdHelper.hasBiometric(activity)) {
            // метод не доступен, нужно уведомить web
            delegate.bridge.sendEventFailed(
                JsApiMethodType.SECURE_TOKEN_SET, VkAppsErrors.Client.UNSUPPORTED_PLATFORM.toJSON()
            )
        } else {
            // token may be null, in which case null is handed to storage just as
            // SecureTokenRemoveAction does.
            VkPayTokenStorage.saveAuthToken(token)
            // true - токен сохранен
            val params = JSONObject().apply {
                put("result", true)
            }
            // The success event follows the save, so result true means saveAuthToken has already
            // returned.
            delegate.bridge.sendEventSuccess(JsApiMethodType.SECURE_TOKEN_SET, params)
        }
    }
}
