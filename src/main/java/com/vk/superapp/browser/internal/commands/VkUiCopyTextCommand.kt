package com.vk.superapp.browser.internal.commands

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONException
import org.json.JSONObject

/** Puts the page's "text" on the clipboard. */
internal class VkUiCopyTextCommand : VkUiBaseCommand() {
    override fun execute(data: String?) {
        val text = try {
            JSONObject(data ?: "").getString("text")
        } catch (e: JSONException) {
            bridge?.sendEventFailed(JsApiMethodType.COPY_TEXT, VkAppsErrors.Client.INVALID_PARAMS)
            return
        }
        val clipboard = bridge?.context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        if (clipboard == null) {
            bridge?.sendEventFailed(JsApiMethodType.COPY_TEXT, VkAppsErrors.Client.UNKNOWN_ERROR)
            return
        }
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
        bridge?.sendEventSuccess(JsApiMethodType.COPY_TEXT, JSONObject().put("result", true), bridge?.getRequestId(data))
    }
}
