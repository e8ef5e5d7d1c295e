/*
 * Resolves a screen name through utils.resolveScreenName. If "response", object_id or type is
 * missing, the call returns ResolveScreenNameResult.createUnknown() instead of throwing. A missing
 * group_id becomes 0 through optLong.
 */
package com.vk.superapp.api.internal.requests.utils

import com.vk.superapp.api.dto.utils.ResolveScreenNameResult
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class UtilsResolveScreenName(
    screenName: String
) : WebApiRequest<ResolveScreenNameResult>("utils.resolveScreenName") {

    init {
        addParam("screen_name", screenName)
    }

    override fun parse(responseJson: JSONObject): ResolveScreenNameResult {
        return runCatching {
            val response = responseJson.getJSONObject("response")
            ResolveScreenNameResult(
                objectId = response.getLong("object_id"),
                groupId = response.optLong("group_id"),
                type = response.getString("type")
            )
        }.getOrNull() ?: ResolveScreenNameResult.createUnknown()
    }
}
