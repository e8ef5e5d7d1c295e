/*
 * Converts notification tags to JSON strings and back, adding a tag_type field that selects the
 * concrete class when reading. convertToString adds that field to the tag's own JSON, and
 * convertFromString reads it to pick the matching factory. Only SimpleTag and DynamicStringTag are
 * handled.
 */
package ru.pelraro.util.push

import org.json.JSONException
import org.json.JSONObject
import ru.pelraro.portal.app.adapter.notifications.tags.SimpleTag
import ru.pelraro.portal.app.adapter.notifications.tags.Tag
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.util.push.model.DynamicStringTag

@LogConfig(logTag = "TagsConverter")
object TagsConverter {
    private val LOG: Log = Log.getLog(TagsConverter::class.java)

    private const val JSON_KEY_TAG_TYPE = "tag_type"
    private const val SIMPLE_TAG_TYPE = "simple_tag"
    private const val DYNAMIC_STRING_TAG_TYPE = "dynamic_string_tag"

    /**
     * Malformed JSON or a missing tag_type key raises JSONException, which is caught, so bad input
     * returns null instead of throwing. An unrecognised type such as "foo" also returns null,
     * after a warning.
     */
    fun convertFromString(str: String): Tag? {
        return try {
            JSONObject(str).run {
                when (val tagType = getString(JSON_KEY_TAG_TYPE)) {
                    SIMPLE_TAG_TYPE -> SimpleTag.fromJSON(this)
                    DYNAMIC_STRING_TAG_TYPE -> DynamicStringTag.fromJson(this)
                    else -> null.also {
                        LOG.w("Unknown tag type: $tagType")
                    }
                }
            }
        } catch (ignore: JSONException) {
            LOG.w("Failed to parse tag from string: $str")
            null
        }
    }

    @Throws(JSONException::class)
    fun convertToString(tag: Tag): String? {
        val tagTypeKey = when (tag) {
            is SimpleTag -> SIMPLE_TAG_TYPE
            is DynamicStringTag -> DYNAMIC_STRING_TAG_TYPE
            else -> {
                LOG.w("Unknown tag: ${tag}. Please add its support into converter")
                return null
            }
        }
        // tag_type is put after convertToJSON, so it replaces any key of that name the tag itself
        // wrote.
        return tag.convertToJSON().apply {
            put(JSON_KEY_TAG_TYPE, tagTypeKey)
        }.toString()
    }
}
