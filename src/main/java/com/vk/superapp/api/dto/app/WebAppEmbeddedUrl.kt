/*
 * Holds a web app's view URL and an optional original URL parsed from JSON.
 */
package com.vk.superapp.api.dto.app

import org.json.JSONObject

data class WebAppEmbeddedUrl(
    val viewUrl: String,
    val originalUrl: String? = viewUrl
) {
    companion object {
        fun parse(json: JSONObject): WebAppEmbeddedUrl {
            val viewUrl = json.getString("view_url")
            // originalUrl is passed explicitly, so the viewUrl default never applies here.
            val originalUrl = json.optString("original_url", null)
            return WebAppEmbeddedUrl(viewUrl, originalUrl)
        }
    }
}
