package ru.pelraro.data.cmd.server.parser

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import ru.pelraro.logic.plates.StatementStatusesPlate

/**
 * Reads the statement statuses plate from a message's meta array: the first entry of the type
 * "StatementStatuses"; null when there is none.
 */
class StatementStatusesPlateParser {

    @Throws(JSONException::class)
    fun parse(meta: JSONArray): StatementStatusesPlate? {
        for (i in 0 until meta.length()) {
            val json = meta.optJSONObject(i) ?: continue
            if (json.optString("@type") == TYPE) {
                return parseObject(json)
            }
        }
        return null
    }

    @Throws(JSONException::class)
    private fun parseObject(json: JSONObject): StatementStatusesPlate {
        val names = json.optJSONArray("statuses") ?: JSONArray()
        return StatementStatusesPlate(
            json.getString("title"),
            json.optLong("number"),
            json.optString("url"),
            json.getString("start_date"),
            (0 until names.length()).map { names.optString(it) },
            json.optString("comment"),
            json.optString("department").ifEmpty { null },
            json.optBoolean("is_finish"),
            json.optBoolean("action_required"),
            json.optString("estimated_finish_date").ifEmpty { null }
        )
    }

    private companion object {
        const val TYPE = "StatementStatuses"
    }
}
