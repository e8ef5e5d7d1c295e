/*
 * Loads an app's leaderboard through apps.getLeaderboardByApp and parses each item together with
 * the user profiles sent alongside it.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.dto.app.WebGameLeaderboard
import com.vk.superapp.api.dto.user.WebUserShortInfo
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

class AppsGetLeaderboardByApp(
    appId: Long,
    global: Int,
    userResult: Int
) : WebApiRequest<List<WebGameLeaderboard>>("apps.getLeaderboardByApp") {

    init {
        param("global", global)
        param("user_result", userResult)
        param("app_id", appId)
    }

    override fun parse(responseJson: JSONObject): List<WebGameLeaderboard> {
        val response = responseJson.getJSONObject("response")
        // If either "items" or "profiles" is missing, the result is empty even when the other
        // array is present.
        val items = response.optJSONArray("items") ?: return emptyList()
        val profiles = response.optJSONArray("profiles") ?: return emptyList()
        // Profiles are indexed by id so each entry can be matched to its user; non-object elements
        // are dropped, and for a duplicate id the later profile wins.
        val profilesMap = (0 until profiles.length()).mapNotNull { profiles.get(it) as? JSONObject }
            .map { WebUserShortInfo.CREATOR.parse(it) }
            .associateBy { it.id }
        // One WebGameLeaderboard is made per item, in server order, and each is given the whole
        // profile map.
        return (0 until items.length()).map {
            WebGameLeaderboard.CREATOR.parse(items.getJSONObject(it), profilesMap)
        }
    }
}
