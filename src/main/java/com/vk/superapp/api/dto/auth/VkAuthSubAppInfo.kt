package com.vk.superapp.api.dto.auth

import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.api.dto.app.WebPhoto
import org.json.JSONObject

/** A sub-app that asks for consent: its name, its icon and the scopes it wants. */
data class VkAuthSubAppInfo(
    val name: String,
    val icon: WebPhoto,
    val scopes: List<VkAuthAppScope>
) {

    companion object {

        /** An absent icon gives no sizes (the empty size); absent scopes give an empty list. */
        fun parse(json: JSONObject): VkAuthSubAppInfo {
            val scopes = json.optJSONArray("scopes")
            return VkAuthSubAppInfo(
                name = json.optString("name"),
                icon = WebPhoto(WebImage.parse(json.optJSONArray("icon"))),
                scopes = (0 until (scopes?.length() ?: 0)).mapNotNull { i ->
                    scopes?.optJSONObject(i)?.let { VkAuthAppScope.parse(it) }
                }
            )
        }
    }
}
