package com.vk.superapp.browser.internal.commands

import androidx.fragment.app.Fragment
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONException
import org.json.JSONObject

/** Joins the community "group_id" for the user. */
internal class VkUiJoinGroupCommand(private val fragment: Fragment) : VkUiBaseCommand() {
    override fun execute(data: String?) {
        val groupId = try {
            JSONObject(data ?: "").getLong("group_id")
        } catch (e: JSONException) {
            bridge?.sendEventFailed(JsApiMethodType.JOIN_GROUP, VkAppsErrors.Client.INVALID_PARAMS)
            return
        }
        disposables?.add(
            superappApi.group.sendGroupsJoin(groupId).subscribe(
                { bridge?.sendEventSuccess(JsApiMethodType.JOIN_GROUP, JSONObject().put("result", it)) },
                { bridge?.sendEventFailed(JsApiMethodType.JOIN_GROUP, it) }
            )
        )
    }
}
