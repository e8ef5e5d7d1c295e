package com.vk.superapp.ui.uniwidgets

import org.json.JSONArray
import org.json.JSONObject

/** The non-null results of [transform] over the array's objects (null for an item that isn't one). */
internal inline fun <T : Any> JSONArray.mapNotNull(transform: (JSONObject?) -> T?): List<T> =
    (0 until length()).mapNotNull { transform(optJSONObject(it)) }
