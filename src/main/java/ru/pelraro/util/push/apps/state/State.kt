/*
 * Holds two sets of apps, those with notifications enabled and those with them disabled, and
 * round-trips them through a JSON object with one array per set. Each app is written as its own
 * toJson string. On reading, convertFromString returns null for blank or malformed input and for
 * input missing either key. A single app entry that fails to parse is logged and skipped, so it
 * does not fail the whole state.
 */
package ru.pelraro.util.push.apps.state

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.util.push.apps.PusherApplication

@LogConfig(logTag = "State")
data class State(
    val appsWithEnabledNotifications: Set<PusherApplication>,
    val appsWithDisabledNotifications: Set<PusherApplication>
) {

    /**
     * The elements are the apps' JSON strings, so each one is stored as a nested string rather
     * than as an object.
     */
    private fun Collection<PusherApplication>.toJsonArray(): JSONArray {
        val jsonArray = JSONArray()
        val stringsList = map { it.toJson() }
        stringsList.forEach { jsonArray.put(it) }
        return jsonArray
    }

    fun convertToString(): String {
        return JSONObject().apply {
            put(JSON_KEY_ENABLED_NOTIFICATIONS, appsWithEnabledNotifications.toJsonArray())
            put(JSON_KEY_DISABLED_NOTIFICATIONS, appsWithDisabledNotifications.toJsonArray())
        }.toString()
    }

    companion object {

        private const val JSON_KEY_ENABLED_NOTIFICATIONS = "enabled_notifications"
        private const val JSON_KEY_DISABLED_NOTIFICATIONS = "disabled_notifications"

        private val LOG = Log.getLog(State::class.java)

        private fun JSONArray.parseApplications(): Set<PusherApplication> {
            // Collected into a set, so duplicate entries in the array collapse into one app.
            return buildSet {
                for (i in 0 until length()) {
                    val jsonString = getString(i)
                    try {
                        val app = PusherApplication.fromJson(jsonString)
                        add(app)
                    } catch (e: JSONException) {
                        LOG.e("Couldn't parse app from string: $jsonString", e)
                    }
                }
            }
        }

        fun convertFromString(str: String?): State? {
            if (str.isNullOrBlank()) {
                return null
            }
            return try {
                val jsonObject = JSONObject(str)
                // getJSONArray throws JSONException when its key is absent, and the catch below
                // turns that into null.
                val enabledNotifications = jsonObject.getJSONArray(JSON_KEY_ENABLED_NOTIFICATIONS)
                val disabledNotifications = jsonObject.getJSONArray(JSON_KEY_DISABLED_NOTIFICATIONS)
                State(enabledNotifications.parseApplications(), disabledNotifications.parseApplications())
            } catch (e: JSONException) {
                LOG.e("Couldn't parse state", e)
                null
            }
        }
    }
}
