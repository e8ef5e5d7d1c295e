/*
 * Marks a game as installed through apps.setGameIsInstalled, passing the app id and the track
 * code.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.internal.WebBoolApiRequest
import org.json.JSONObject

@Suppress("unused")
class AppsSetGameIsInstalled(
    appId: Long,
    trackCode: String?
) : WebBoolApiRequest("apps.setGameIsInstalled") {
    init {
        param("app_id", appId)
        param("track_code", trackCode)
    }

    override fun parse(responseJson: JSONObject): Boolean {
        // A missing or non-numeric response becomes false instead of throwing, and only a value of
        // exactly 1 counts as true.
        return runCatching<Boolean> {
            responseJson.getInt("response") == 1
        }.getOrDefault(false)
    }
}
