package com.vk.core.extensions

import android.content.SharedPreferences
import org.json.JSONArray
import org.json.JSONObject

fun JSONObject.getStringOrNull(name: String): String? = if (has(name) && !isNull(name)) getString(name) else null

fun JSONObject.getOptStringOrNull(name: String): String? = optString(name).takeIf { it.isNotEmpty() && !isNull(name) }

fun JSONObject.getLongOrNull(name: String): Long? = if (has(name) && !isNull(name)) optLong(name) else null

fun JSONObject.getIntOrNull(name: String): Int? = if (has(name) && !isNull(name)) optInt(name) else null

fun JSONObject.getFloatOrNull(name: String): Float? = if (has(name) && !isNull(name)) optDouble(name).toFloat() else null

/** Copies the other object's entries in, replacing the ones with the same name. */
fun JSONObject.merge(other: JSONObject): JSONObject {
    other.keys().forEach { put(it, other.get(it)) }
    return this
}

fun JSONArray.parseStringList(): List<String> = (0 until length()).map { getString(it) }

fun JSONArray.toStringList(): List<String> = parseStringList()

fun JSONArray.parseIntList(): List<Int> = (0 until length()).map { getInt(it) }

fun SharedPreferences.getStringOrNull(key: String): String? = getString(key, null)
