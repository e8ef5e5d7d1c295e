package ru.pelraro.data.cmd.server

import org.json.JSONObject
import ru.pelraro.logic.content.MetaThreadEnableState

/**
 * Reads the user data fields the app keeps from the "body" object of a user data answer.
 */
internal object UserDataJson {

    fun body(text: String?): JSONObject = JSONObject(text ?: "{}").optJSONObject("body") ?: JSONObject()

    fun hasChildren(body: JSONObject): Boolean = body.optBoolean("has_children", false)

    fun isMetaThreadsEnabled(body: JSONObject): Boolean = body.optBoolean("metathreads_enabled", false)

    fun isMailCheckEnabled(body: JSONObject): Boolean = body.optBoolean("mail_check_enabled", true)

    fun theme(body: JSONObject): String = body.optString("theme", "")

    fun metaThreadStates(body: JSONObject): List<MetaThreadEnableState> {
        val array = body.optJSONArray("metathreads") ?: return emptyList()
        return (0 until array.length()).mapNotNull { i ->
            array.optJSONObject(i)?.let {
                MetaThreadEnableState(
                    it.optLong("folder_id"),
                    MetaThreadEnableState.State.fromFlags(it.optBoolean("enabled"), it.optBoolean("show_in_folders_list_only"))
                )
            }
        }
    }
}
