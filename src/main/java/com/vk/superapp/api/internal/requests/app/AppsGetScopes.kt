/*
 * Fetches apps.getScopes for a scope type, "user" by default, and turns the returned items into a
 * map from each scope's name to its title.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

class AppsGetScopes(
    type: String = "user",
) : WebApiRequest<Map<String, String>>("apps.getScopes") {

    init {
        param("type", type)
    }

    override fun parse(responseJson: JSONObject): Map<String, String> =
        responseJson
            .getJSONObject("response")
            .getJSONArray("items")
            .let { jsonArray ->
                (0 until jsonArray.length()).map { index ->
                    Scope.fromJson(jsonArray.getJSONObject(index))
                }.filterNotNull()
            }
            .associate { it.name to it.title }

    /**
     * One name and title pair read from a single scope item.
     */
    class Scope(
        val name: String,
        val title: String
    ) {
        companion object {
            fun fromJson(json: JSONObject): Scope? {
                val name = json.optString("name")
                val title = json.optString("title")

                // An item is rejected only when both fields are empty; an item with just a title
                // is kept.
                if (name.isEmpty() && title.isEmpty()) {
                    return null
                }

                return Scope(name, title)
            }
        }
    }
}
