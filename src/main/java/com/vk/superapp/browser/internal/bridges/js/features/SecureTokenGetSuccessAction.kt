/*
 * Runs after successful biometric authentication and sends a SECURE_TOKEN_GET success carrying the
 * token read from VkPayTokenStorage, not from the authentication result.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import androidx.biometric.BiometricPrompt
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.vkpay.VkPayTokenStorage
import org.json.JSONObject

internal class SecureTokenGetSuccessAction(
    private val delegate: JsVkPayDelegate
) : (BiometricPrompt.AuthenticationResult) -> Unit {
    override fun invoke(it: BiometricPrompt.AuthenticationResult) {
        val params = JSONObject().apply {
            // JSONObject.NULL keeps the token key present when no token is stored, because putting
            // a plain null would remove the key.
            put("token", VkPayTokenStorage.authToken ?: JSONObject.NULL)
        }
        delegate.bridge.sendEventSuccess(JsApiMethodType.SECURE_TOKEN_GET, params)
    }
}
