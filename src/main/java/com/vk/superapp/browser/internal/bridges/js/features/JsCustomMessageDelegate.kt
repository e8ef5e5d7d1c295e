/*
 * Handles the custom-message JS API call. Once bridge.onJsApiCalled allows it, the method reads
 * "action" and an optional "payload" from the JSON data. On the UI thread it passes them to the
 * handler registered for that action in JsCustomMessageManager, then reports the handler's result
 * or a failure back through the bridge.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.core.utils.ThreadUtils
import org.json.JSONObject

internal open class JsCustomMessageDelegate(protected open val bridge: JsVkBrowserCoreBridge) {

    fun delegateVKWebAppCustomMessage(data: String?) {
        if (!bridge.onJsApiCalled(JsApiMethodType.CUSTOM_MESSAGE, data)) return

        try {
            val json = JSONObject(data)
            val action = json.getString("action")
            val payload = json.optJSONObject("payload")
            ThreadUtils.runUiThread {
                val responseData = JsCustomMessageManager.handleMessage(action, payload)
                // A null result covers both an unregistered action and a handler that returns
                // null, and both are reported as UNSUPPORTED_PLATFORM.
                if (responseData == null) {
                    bridge.sendEventFailed(JsApiMethodType.CUSTOM_MESSAGE, VkAppsErrors.Client.UNSUPPORTED_PLATFORM)
                } else {
                    bridge.sendEventSuccess(JsApiMethodType.CUSTOM_MESSAGE, responseData)
                }
            }
        } catch (e: Exception) {
            // Catches parsing failures raised before the UI-thread dispatch, such as malformed
            // JSON or a missing "action" key.
            bridge.sendEventFailed(JsApiMethodType.CUSTOM_MESSAGE, e)
        }
    }
}
