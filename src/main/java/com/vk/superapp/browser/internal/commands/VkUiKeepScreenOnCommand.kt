package com.vk.superapp.browser.internal.commands

import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONException
import org.json.JSONObject

/** Keeps the screen on while the app asks ("keep_screen_on": true) and lets it sleep again. */
internal class VkUiKeepScreenOnCommand(private val fragment: Fragment) : VkUiBaseCommand() {
    override fun execute(data: String?) {
        val keepOn = try {
            JSONObject(data ?: "").getBoolean("keep_screen_on")
        } catch (e: JSONException) {
            bridge?.sendEventFailed(JsApiMethodType.KEEP_SCREEN_ON, VkAppsErrors.Client.INVALID_PARAMS)
            return
        }
        val window = fragment.activity?.window
        if (window == null) {
            bridge?.sendEventFailed(JsApiMethodType.KEEP_SCREEN_ON, VkAppsErrors.Client.UNKNOWN_ERROR)
            return
        }
        if (keepOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        bridge?.sendEventSuccess(JsApiMethodType.KEEP_SCREEN_ON, JSONObject().put("result", true))
    }
}
