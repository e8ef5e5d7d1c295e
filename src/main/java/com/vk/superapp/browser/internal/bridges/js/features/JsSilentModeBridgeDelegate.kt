/*
 * Forwards the silent-mode status from a closed mini app's JSON message to the presenter's view.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge

import org.json.JSONException
import org.json.JSONObject

internal class JsSilentModeBridgeDelegate(
    private val bridge: JsVkBrowserCoreBridge
) {

    fun handleSilentModeMiniappClosed(data: String?) {
        val presenter = bridge.presenter ?: return
        // Null data, a missing presenter, or any JSON error ends the call with no effect.
        if (data == null) return
        try {
            val payload = JSONObject(data).getJSONObject(PAYLOAD)
            // A missing silentModeStatus key yields null and nothing is forwarded; a non-boolean
            // value throws and is ignored.
            val silentModeStatus = if (payload.has(SILENT_MODE_STATUS)) {
                payload.getBoolean(SILENT_MODE_STATUS)
            } else null

            silentModeStatus?.let {
                presenter.view.silentModeMiniappClosed(it)
            }
        } catch (_: JSONException) {
            //Do nothing
        }

    }

    companion object {
        private const val PAYLOAD = "payload"
        private const val SILENT_MODE_STATUS = "silentModeStatus"
    }
}
