/*
 * Handles the web app's request to read storage values. It parses the requested keys and the app
 * id, calls the storage API asynchronously, and sends either a success event wrapping the returned
 * array or a failure event. Malformed input is rejected at once with INVALID_PARAMS, and any API
 * error becomes UNKNOWN_ERROR.
 */
package com.vk.superapp.browser.internal.commands

import com.vk.superapp.bridges.superappApi
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class VkUiStorageGetCommand : VkUiBaseCommand() {
    override fun execute(data: String?) {
        try {
            val obj = JSONObject(data)
            val keys = obj.getJSONArray("keys")
            val appId = obj.getLong("app_id")
            // The request id is captured now, so the async reply can be matched to this call.
            val requestId = bridge?.getRequestId(data)
            // Copies the keys in order. For example, {"keys":["a","b"],"app_id":7} leads to
            // sendStorageGet(["a","b"], 7). A non-string element makes getString throw, which is
            // caught below.
            val keysList = mutableListOf<String>().apply {
                for (i in 0 until keys.length()) {
                    add(keys.getString(i))
                }
            }
            // The subscription is tracked only when disposables is non-null.
            disposables?.add(
                superappApi.storage.sendStorageGet(keysList.toTypedArray(), appId).subscribe(
                    { sendValuesSuccess(requestId, it) },
                    { sendValuesFailure(it) }
                )
            )
        } catch (e: JSONException) {
            // Reached when keys or app_id is missing or has the wrong type.
            bridge?.sendEventFailed(
                JsApiMethodType.STORAGE_GET,
                VkAppsErrors.Client.INVALID_PARAMS,
            )
        }
    }

    private fun sendValuesSuccess(requestId: String?, array: JSONArray) {
        val json = JSONObject()
        // Wraps the API's array unchanged under "keys".
        json.put("keys", array)
        bridge?.sendEventSuccess(JsApiMethodType.STORAGE_GET, json, requestId)
    }

    private fun sendValuesFailure(throwable: Throwable) {
        // The throwable's details are not passed on.
        bridge?.sendEventFailed(JsApiMethodType.STORAGE_GET, VkAppsErrors.Client.UNKNOWN_ERROR)
    }
}
