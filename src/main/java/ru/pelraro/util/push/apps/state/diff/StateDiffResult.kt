package ru.pelraro.util.push.apps.state.diff

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.util.push.apps.PusherApplication

/**
 * Result of calculating difference between two states. For example, before and after enabling/disabling subscription.
 *
 * @param needEnableNotifications applications where we need to enable notifications
 * @param needDisableNotifications applications where we need to disable notifications
 * @param tagsChanged applications where enabled tags have been changed
 * @param noChanges applications without any changes
 */
@LogConfig(logTag = "StateDiffResult")
data class StateDiffResult(
    val needEnableNotifications: Collection<PusherApplication>,
    val needDisableNotifications: Collection<PusherApplication>,
    val tagsChanged: Collection<PusherApplication>,
    val noChanges: Collection<PusherApplication>
) {

    /**
     * @return `true` if there is some changes in difference between two states.
     */
    fun hasAnyChanges(): Boolean {
        // noChanges is deliberately ignored; a result holding only unchanged apps reports no
        // changes.
        return needEnableNotifications.isNotEmpty()
                || needDisableNotifications.isNotEmpty()
                || tagsChanged.isNotEmpty()
    }

    /**
     * @return object as JSON string.
     */
    fun toJson(): String {
        // Each collection is written as an array of the strings returned by
        // PusherApplication.toJson. fromJson relies on this shape and reads every element back
        // with getString.
        val result = JSONObject()
        result.put(JSON_KEY_NEED_ENABLE, toJsonArray(needEnableNotifications))
        result.put(JSON_KEY_NEED_DISABLE, toJsonArray(needDisableNotifications))
        result.put(JSON_KEY_TAGS_CHANGED, toJsonArray(tagsChanged))
        result.put(JSON_KEY_NO_CHANGES, toJsonArray(noChanges))
        return result.toString()
    }

    private fun toJsonArray(apps: Collection<PusherApplication>): JSONArray {
        val array = JSONArray()
        apps.forEach { item ->
            array.put(item.toJson())
        }
        return array
    }

    companion object {
        private const val JSON_KEY_NEED_ENABLE = "need_enable_notifications"
        private const val JSON_KEY_NEED_DISABLE = "need_disable_notifications"
        private const val JSON_KEY_TAGS_CHANGED = "tags_changed"
        private const val JSON_KEY_NO_CHANGES = "no_changes"
        
        private val LOG = Log.getLog(StateDiffResult::class.java)

        /**
         * Create instance of [StateDiffResult] class from JSON string.
         */
        @Throws(JSONException::class)
        fun fromJson(json: String): StateDiffResult {
            // All four keys are required. A missing key or a non-array value throws JSONException
            // from getJSONArray, so the whole parse fails.
            val jsonObject = JSONObject(json)
            val needEnable = jsonObject.getJSONArray(JSON_KEY_NEED_ENABLE)
            val needDisable = jsonObject.getJSONArray(JSON_KEY_NEED_DISABLE)
            val tagsChanged = jsonObject.getJSONArray(JSON_KEY_TAGS_CHANGED)
            val noChanges = jsonObject.getJSONArray(JSON_KEY_NO_CHANGES)
            return StateDiffResult(
                needEnable.parseCollection(),
                needDisable.parseCollection(),
                tagsChanged.parseCollection(),
                noChanges.parseCollection()
            )
        }

        /**
         * A single malformed element is logged and skipped rather than failing the whole result.
         * The returned list may therefore be shorter than the array, and it is a List even where
         * toJson was fed a set.
         */
        private fun JSONArray.parseCollection(): Collection<PusherApplication> {
            val result = arrayListOf<PusherApplication>()
            for (i in 0 until length()) {
                // getString also turns non-string elements into their string form, and those then
                // go through PusherApplication.fromJson.
                val string = this.getString(i)
                try {
                    result.add(PusherApplication.fromJson(string))
                } catch (e: JSONException) {
                    LOG.w("Can't parse element: $string")
                }
            }
            return result
        }
    }
}
