/*
 * A tag with a fixed title and pusher id, whose title ignores the context passed in. It converts
 * to and from a JSON object keyed "title" and "pusher_id", so fromJSON reads back what
 * convertToJSON writes. Equality and hash use both fields.
 */
package ru.pelraro.portal.app.adapter.notifications.tags

import android.content.Context
import org.json.JSONObject

internal class SimpleTag(
    private val title: String,
    override val idForPusher: Int,
) : Tag {

    override fun getTitle(context: Context) = title

    override fun convertToJSON() = JSONObject().apply {
        put("title", title)
        put("pusher_id", idForPusher)
    }

    companion object {
        fun fromJSON(json: JSONObject): Tag {
            // getString and getInt throw JSONException when a key is missing or its value can't be
            // converted.
            val title = json.getString("title")
            val idForPusher = json.getInt("pusher_id")
            return SimpleTag(title = title, idForPusher = idForPusher)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SimpleTag) return false

        if (title != other.title) return false
        if (idForPusher != other.idForPusher) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + idForPusher
        return result
    }

    override fun toString(): String {
        return "SimpleTag(title=$title, idForPusher=$idForPusher)"
    }

}
