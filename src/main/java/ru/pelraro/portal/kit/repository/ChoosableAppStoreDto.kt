package ru.pelraro.portal.kit.repository

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * A choosable app as stored: its id and whether the user keeps it as a tab. The list is stored as
 * a JSON array in list order.
 */
data class ChoosableAppStoreDto(val appId: String, val isChosen: Boolean) {

    companion object {
        private const val APP_ID = "appId"
        private const val IS_CHOSEN = "isChosen"

        fun serialize(apps: List<ChoosableAppStoreDto>): String = JSONArray().apply {
            apps.forEach { put(JSONObject().put(APP_ID, it.appId).put(IS_CHOSEN, it.isChosen)) }
        }.toString()

        /**
         * An empty or unreadable text gives an empty list.
         */
        fun deserialize(text: String?): List<ChoosableAppStoreDto> {
            if (text.isNullOrEmpty()) return emptyList()
            return try {
                val array = JSONArray(text)
                (0 until array.length()).map {
                    val item = array.getJSONObject(it)
                    ChoosableAppStoreDto(item.getString(APP_ID), item.getBoolean(IS_CHOSEN))
                }
            } catch (e: JSONException) {
                emptyList()
            }
        }
    }
}
