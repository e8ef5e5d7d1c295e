package ru.pelraro.data.cmd.server

import org.json.JSONException
import org.json.JSONObject
import ru.pelraro.logic.content.MetaThreadEnableState
import ru.pelraro.network.NetworkCommand

/**
 * Reads the user data fields the app keeps from the "body" object of a user data answer.
 */
internal object UserDataJson {

    /**
     * An answer that is not JSON throws PostExecuteException, which the command turns into an
     * ERROR status, rather than a JSONException that escapes onPostExecuteRequest.
     */
    fun body(text: String?): JSONObject {
        val json = try {
            JSONObject(text ?: "{}")
        } catch (e: JSONException) {
            throw NetworkCommand.PostExecuteException("json", e)
        }
        return json.optJSONObject("body") ?: JSONObject()
    }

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
