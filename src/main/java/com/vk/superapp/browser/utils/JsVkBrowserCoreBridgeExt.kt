/*
 * Reports a failed OPEN_EXTERNAL_LINK event to the bridge with a client error, attaching the given
 * map as a JSON object under "state_description".
 */
package com.vk.superapp.browser.utils

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONObject

internal fun JsVkBrowserCoreBridge.sendEventFailedWithState(
    error: VkAppsErrors.Client,
    stateDescription: Map<String, Any?>
) {
    sendEventFailed(JsApiMethodType.OPEN_EXTERNAL_LINK, error, null, "state_description" to JSONObject(stateDescription))
}
