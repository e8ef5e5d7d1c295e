/*
 * Calls apps.getDevicePermissions for one app id and parses the object under "response" into
 * AppPermissions. If that key is absent, getJSONObject throws a JSONException.
 */
package com.vk.superapp.api.internal.requests.permission

import com.vk.superapp.api.dto.app.AppPermissions
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class AppsGetDevicePermissionsRequest(appId: Long) : WebApiRequest<AppPermissions>("apps.getDevicePermissions") {

    init {
        addParam("app_id", appId)
    }

    override fun parse(responseJson: JSONObject): AppPermissions {
        return AppPermissions.parse(responseJson.getJSONObject("response"))
    }
}
