/*
 * Handles the page's request to show the action menu. It reads a list of disabled action names
 * from the JSON options, asks the presenter's view to show the menu on the UI thread, and reports
 * success to the bridge.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.core.extensions.parseStringList
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.browser.internal.delegates.VkUiView
import com.vk.superapp.core.utils.ThreadUtils

import org.json.JSONException
import org.json.JSONObject

internal class JsShowActionMenuDelegate(private val presenter: VkUiView.Presenter?, private val bridge: JsVkBrowserCoreBridge) {

    @Throws(JSONException::class)
    fun delegateShowActionMenu(data: String?) {
        val jsonObject = JSONObject(data.orEmpty())
        val disabledActions = jsonObject.optJSONArray("disabled_actions")?.parseStringList().orEmpty()

        ThreadUtils.runUiThread { presenter?.view?.showActionMenu(disabledActions) }
        // Success is sent right away without waiting for the posted UI call, and it is sent even
        // when the presenter or its view is null.
        bridge.sendEventSuccess(JsApiMethodType.SHOW_ACTION_MENU, JSONObject())
    }
}
