/*
 * Requests info for one sub-app by subapp_id without requiring authorization and parses the
 * response object into VkAuthSubAppInfo; a missing response object throws during parse.
 */
package com.vk.superapp.api.internal.requests.auth

import com.vk.superapp.api.dto.auth.VkAuthSubAppInfo
import com.vk.superapp.api.internal.BaseAuthRequest
import org.json.JSONObject

class AuthGetSubAppInfo(subappId: Int) :
    BaseAuthRequest<VkAuthSubAppInfo>(method = "auth.getSubAppInfo") {

    override fun parse(responseJson: JSONObject) =
        VkAuthSubAppInfo.parse(responseJson.getJSONObject("response"))

    init {
        param("subapp_id", subappId)
        allowNoAuth()
    }
}
