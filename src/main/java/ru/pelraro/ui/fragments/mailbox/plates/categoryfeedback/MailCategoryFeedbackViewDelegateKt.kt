/*
 * Converts a JSON array of strings into a list of lowercased strings.
 */
package ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback

import java.util.Locale

import org.json.JSONArray
import org.json.JSONException

@Throws(JSONException::class)
fun JSONArray.toLowercaseList() = (0 until length()).map { getString(it).lowercase(Locale.ROOT) }
