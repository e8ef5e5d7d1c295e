package com.vk.superapp.api.dto.app

import org.json.JSONArray
import org.json.JSONObject

/**
 * Device permissions of a mini app: those the user granted and refused, what the app got through
 * the platform's sign-in, and the access scopes it holds.
 */
data class AppPermissions(
    val grantedPermissions: List<String>,
    val deniedPermissions: List<String>,
    val vkConnectPermissions: List<VkConnectPermission>?,
    val scopes: List<String>?
) {
    data class VkConnectPermission(val name: String)

    companion object {
        fun parse(json: JSONObject): AppPermissions = AppPermissions(
            grantedPermissions = json.optJSONArray("granted").strings(),
            deniedPermissions = json.optJSONArray("denied").strings(),
            vkConnectPermissions = json.optJSONArray("vk_connect")?.let { arr ->
                (0 until arr.length()).mapNotNull { i ->
                    arr.optJSONObject(i)?.optString("name")?.takeIf { it.isNotEmpty() }?.let(::VkConnectPermission)
                }
            },
            scopes = json.optJSONArray("scopes")?.strings()
        )

        private fun JSONArray?.strings(): List<String> =
            if (this == null) emptyList() else (0 until length()).map { getString(it) }
    }
}
