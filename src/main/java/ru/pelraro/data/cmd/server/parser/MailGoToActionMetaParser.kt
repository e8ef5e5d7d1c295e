package ru.pelraro.data.cmd.server.parser

import org.json.JSONException
import org.json.JSONObject
import ru.pelraro.logic.content.MailGoToActionMeta

/**
 * Reads the "go to action" meta of a message: a description and the action to open.
 */
object MailGoToActionMetaParser {

    /**
     * The action object of a meta entry, or null when the entry carries none.
     */
    @JvmStatic
    fun getActionData(meta: JSONObject?): JSONObject? = meta?.optJSONObject("potentialAction")

    @JvmStatic
    @Throws(JSONException::class)
    fun parseObject(meta: JSONObject): MailGoToActionMeta {
        val action = getActionData(meta) ?: throw JSONException("No potentialAction")
        return MailGoToActionMeta(
            meta.optString("description"),
            MailGoToActionMeta.PotentialAction(action.getString("name"), action.getString("url"))
        )
    }
}
