/*
 * Pairs an application type with its set of enabled tags and stores it as a JSON object holding a
 * type string and a tags array. Parsing is strict about the type and lenient about tags.
 */
package ru.pelraro.util.push.apps

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import ru.pelraro.portal.app.adapter.notifications.tags.Tag
import ru.pelraro.util.push.PusherApplicationType
import ru.pelraro.util.push.TagsConverter

data class PusherApplication(val type: PusherApplicationType,
                             val enabledTags: Set<Tag>) {

    companion object {
        private const val JSON_KEY_TYPE = "type"
        private const val JSON_KEY_TAGS = "tags"

        @Throws(JSONException::class)
        fun fromJson(json: String) = JSONObject(json).run {
            // An unrecognized type throws JSONException rather than producing an application with
            // no type.
            val type = PusherApplicationType.convertFromString(getString(JSON_KEY_TYPE))
                    ?: throw JSONException("Can't parse application type")
            val tagsJSONArray = getJSONArray(JSON_KEY_TAGS)
            // The linked set keeps array order and drops repeats, so an array holding one tag
            // twice and another tag once yields two tags.
            val tags = linkedSetOf<Tag>()
            val convertor = TagsConverter
            (0 until tagsJSONArray.length()).forEach { i ->
                val tagString = tagsJSONArray.getString(i)
                // Tags the converter does not recognize are skipped silently, so a serialize and
                // parse round trip can drop entries.
                convertor.convertFromString(tagString)?.also(tags::add)
            }
            PusherApplication(type, tags)
        }
    }

    @Throws(JSONException::class)
    fun toJson(): String {
        val convertor = TagsConverter
        return JSONObject().apply {
            put(JSON_KEY_TYPE, type.convertToString())
            put(JSON_KEY_TAGS, JSONArray().apply {
                // Tags are written in the set's iteration order, which fromJson keeps when it
                // reads them back.
                enabledTags.forEach { tag -> put(convertor.convertToString(tag)) }
            })
        }.toString()
    }
}
