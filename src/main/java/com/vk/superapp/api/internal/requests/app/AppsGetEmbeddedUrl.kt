/*
 * Builds an apps.getEmbeddedUrl call from an app id, a target url, an owner id and an optional
 * ref, and turns the reply into a WebAppEmbeddedUrl.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.dto.app.WebAppEmbeddedUrl
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

class AppsGetEmbeddedUrl(
    appId: Long,
    url: String,
    ownerId: Long = 0,
    ref: String? = null
) : WebApiRequest<WebAppEmbeddedUrl>("apps.getEmbeddedUrl") {

    init {
        addParam("app_id", appId)
        addParam("url", url)
        addParam("ref", ref)
        addParam("owner_id", ownerId)
    }

    override fun parse(responseJson: JSONObject): WebAppEmbeddedUrl {
        // The payload sits under "response", and getJSONObject throws if that key is absent.
        return WebAppEmbeddedUrl.parse(responseJson.getJSONObject("response"))
    }
}
