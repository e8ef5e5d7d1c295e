/*
 * Parses a toggles reply by reading the required "response" object, taking its version (0 when
 * absent) and turning each entry of its toggles array into an AccountAnonymousFeature in array
 * order.
 */
package com.vk.superapp.api.dto.account

import org.json.JSONException
import org.json.JSONObject

data class AccountAnonymousToggles(
    val version: Int,
    val toggles: List<AccountAnonymousFeature>
) {

    companion object {
        @Throws(JSONException::class)
        fun parse(r: JSONObject): AccountAnonymousToggles {
            val response = r.getJSONObject("response")
            val version = response.optInt("version", 0)
            val arrToggles = response.optJSONArray("toggles")
            // An absent toggles array gives an empty list rather than an error, while any entry
            // that is not an object makes getJSONObject throw.
            val toggles = when (arrToggles) {
                null -> emptyList()
                else -> buildList(arrToggles.length()) {
                    for (i in 0 until arrToggles.length()) {
                        val t = arrToggles.getJSONObject(i)
                        this.add(AccountAnonymousFeature.parse(t))
                    }
                }
            }

            return AccountAnonymousToggles(version, toggles)
        }
    }
}
