/*
 * A tag with a context-dependent title, an integer pusher id and a JSON form.
 */
package ru.pelraro.portal.app.adapter.notifications.tags

import android.content.Context
import org.json.JSONObject

interface Tag {
    fun getTitle(context: Context): String
    val idForPusher: Int

    fun convertToJSON(): JSONObject
}
