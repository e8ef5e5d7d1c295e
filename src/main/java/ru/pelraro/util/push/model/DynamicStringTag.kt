/*
 * A notification tag that stores only a string key and a pusher id, and resolves its title from
 * the configuration's string cache each time it is shown. convertToJSON and fromJson share the
 * same two field names, so a tag written by one is read back by the other.
 */
package ru.pelraro.util.push.model

import android.content.Context
import org.json.JSONException
import org.json.JSONObject
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.cache.ResourceMemcacheImpl
import ru.pelraro.portal.app.adapter.notifications.tags.Tag

data class DynamicStringTag(private val titleDynamicStringKey : String, override val idForPusher: Int) : Tag {

    override fun convertToJSON(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put(JSON_KEY_DYNAMIC_STRING_TITLE, titleDynamicStringKey)
        jsonObject.put(JSON_KEY_PUSHER_ID, idForPusher)
        return jsonObject
    }

    override fun getTitle(context: Context): String {
        val configurationRepository =
            ConfigurationRepository.from(context)
        val config = configurationRepository.configuration
        val resources = context.resources
        // Resolves the title from the remotely configured strings for the current locale
        return config.stringsMemcache
            .findStringForConfig(ResourceMemcacheImpl.stringKey(titleDynamicStringKey), resources.configuration)
            ?: ""
    }

    companion object {
        /**
         * Both methods read and write these names, so renaming either one changes the JSON format.
         */
        private const val JSON_KEY_DYNAMIC_STRING_TITLE = "dynamic_string_key_title"
        private const val JSON_KEY_PUSHER_ID = "pusher_id"

        @Throws(JSONException::class)
        fun fromJson(jsonObject: JSONObject): Tag {
            // Each getter throws JSONException if its field is missing or cannot be converted.
            val dynamicStringKey = jsonObject.getString(JSON_KEY_DYNAMIC_STRING_TITLE)
            val pusherId = jsonObject.getInt(JSON_KEY_PUSHER_ID)
            return DynamicStringTag(dynamicStringKey, pusherId)
        }
    }
}
