/*
 * Handles the web app's request to write one key/value pair to app storage. It requires key, value
 * and app_id, calls the storage API asynchronously, and returns its boolean result under "result".
 * Parse errors give INVALID_PARAMS, and API errors give UNKNOWN_ERROR.
 */
package com.vk.superapp.browser.internal.commands

import com.vk.superapp.bridges.superappApi
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONException
import org.json.JSONObject

internal class VkUiStorageSetCommand : VkUiBaseCommand() {
    override fun execute(data: String?) {
        try {
            val obj = JSONObject(data)
            // All three fields are required. If any is absent, the call goes straight to
            // INVALID_PARAMS and no API call is made.
            val key = obj.getString("key")
            val value = obj.getString("value")
            val appId = obj.getLong("app_id")
            val requestId = bridge?.getRequestId(data)
            disposables?.add(
                superappApi.storage.sendStorageSet(key, value, appId).subscribe(
                    { sendSetSuccess(requestId, it) },
                    { sendSetFailure(it) }
                )
            )
        } catch (e: JSONException) {
            bridge?.sendEventFailed(
                JsApiMethodType.STORAGE_SET,
                VkAppsErrors.Client.INVALID_PARAMS,
            )
        }
    }

    /**
     * A false result from the API is still sent as a success event, with "result": false.
     */
    private fun sendSetSuccess(requestId: String?, result: Boolean) {
        val json = JSONObject()
        json.put("result", result)
        bridge?.sendEventSuccess(JsApiMethodType.STORAGE_SET, json, requestId)
    }

    private fun sendSetFailure(throwable: Throwable) {
        // The throwable is not used, so the web app sees only UNKNOWN_ERROR.
        bridge?.sendEventFailed(JsApiMethodType.STORAGE_SET, VkAppsErrors.Client.UNKNOWN_ERROR)
    }
}
