/*
 * Handles the web app's request to list storage keys. It reads the app id plus an optional page
 * window, queries the storage API asynchronously, and replies with the array of keys or a failure
 * event. JSON errors give INVALID_PARAMS, and API errors give UNKNOWN_ERROR.
 */
package com.vk.superapp.browser.internal.commands

import com.vk.superapp.bridges.superappApi
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class VkUiStorageGetKeysCommand : VkUiBaseCommand() {
    override fun execute(data: String?) {
        try {
            val obj = JSONObject(data)
            // app_id is the only required field. If it is missing, a JSONException is thrown and
            // handled by the catch.
            val appId = obj.getLong("app_id")
            // Both window values default to 0 when absent. For example, {"app_id":7} calls
            // sendStorageGetKeys(7, 0, 0). The request field "count" becomes the API's limit.
            val offset = obj.optInt("offset", 0)
            val limit = obj.optInt("count", 0)
            val requestId = bridge?.getRequestId(data)
            disposables?.add(
                superappApi.storage.sendStorageGetKeys(appId, offset, limit).subscribe(
                    { sendKeysSuccess(requestId, it) },
                    { sendKeysFailure(it) }
                )
            )
        } catch (e: JSONException) {
            bridge?.sendEventFailed(
                JsApiMethodType.STORAGE_GET_KEYS,
                VkAppsErrors.Client.INVALID_PARAMS,
            )
        }
    }

    /**
     * The API's array is returned as-is under "keys", together with the captured request id.
     */
    private fun sendKeysSuccess(requestId: String?, array: JSONArray) {
        val json = JSONObject()
        json.put("keys", array)
        bridge?.sendEventSuccess(JsApiMethodType.STORAGE_GET_KEYS, json, requestId)
    }

    private fun sendKeysFailure(throwable: Throwable) {
        // Every API error is reported as UNKNOWN_ERROR, whatever its cause.
        bridge?.sendEventFailed(JsApiMethodType.STORAGE_GET_KEYS, VkAppsErrors.Client.UNKNOWN_ERROR)
    }
}
