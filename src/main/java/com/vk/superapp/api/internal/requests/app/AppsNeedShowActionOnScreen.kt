/*
 * Asks apps.needToShowAction about an app, with an optional url, and parses the response object
 * into an AddActionSuggestion.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

@Suppress("unused")
class AppsNeedShowActionOnScreen(appId: Long, url: String?) : WebApiRequest<AddActionSuggestion>("apps.needToShowAction") {
    init {
        addParam("app_id", appId)
        // A null url is simply left out of the parameters.
        if (url != null) addParam("url", url)
    }

    override fun parse(responseJson: JSONObject): AddActionSuggestion {
        val jsonObject = responseJson.getJSONObject("response")
        return AddActionSuggestion.parse(jsonObject)
    }
}
