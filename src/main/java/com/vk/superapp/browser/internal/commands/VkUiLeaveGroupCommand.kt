package com.vk.superapp.browser.internal.commands

import com.vk.superapp.bridges.superappApi
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONException
import org.json.JSONObject

/** Leaves the community "group_id" for the user. */
internal class VkUiLeaveGroupCommand : VkUiBaseCommand() {
    override fun execute(data: String?) {
        val groupId = try {
            JSONObject(data ?: "").getLong("group_id")
        } catch (e: JSONException) {
            bridge?.sendEventFailed(JsApiMethodType.LEAVE_GROUP, VkAppsErrors.Client.INVALID_PARAMS)
            return
        }
        disposables?.add(
            superappApi.group.sendGroupsLeave(groupId).subscribe(
                { bridge?.sendEventSuccess(JsApiMethodType.LEAVE_GROUP, JSONObject().put("result", it)) },
                { bridge?.sendEventFailed(JsApiMethodType.LEAVE_GROUP, it) }
            )
        )
    }
}
