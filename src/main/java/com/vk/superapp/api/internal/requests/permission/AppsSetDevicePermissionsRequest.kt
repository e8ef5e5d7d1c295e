/*
 * Builds an apps.setDevicePermissions call that sets one named permission for an app on this
 * device. The value defaults to true and is sent as the text "true" or "false".
 */
package com.vk.superapp.api.internal.requests.permission

import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.internal.WebApiBiRequest

internal class AppsSetDevicePermissionsRequest(
    appId: Long,
    name: String,
    value: Boolean = true
) : WebApiBiRequest("apps.setDevicePermissions") {
    init {
        param("app_id", appId)
        param("device_id", SuperappApiCore.apiConfig.deviceId.value)
        param("name", name)
        param("value", if (value) "true" else "false")
    }
}
