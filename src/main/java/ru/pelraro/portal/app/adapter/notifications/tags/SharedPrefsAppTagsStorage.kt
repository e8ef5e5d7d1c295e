/*
 * Stores each app's disabled tag ids in the default shared preferences as one comma-joined string,
 * under a key built from the app id. Add and remove read the current set, change it and write the
 * whole set back. They skip the write when nothing would change. Nothing locks between the read
 * and the write.
 */
package ru.pelraro.portal.app.adapter.notifications.tags

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

internal class SharedPrefsAppTagsStorage(context: Context) : AppTagsStorage {

    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    companion object {
        private fun storageKey(appId: String) = "portal_app_disabled_tags_$appId"

        private fun serializeTagIds(tagIds: Collection<Int>): String = tagIds.joinToString(",")

        // Entries that aren't integers are dropped, and duplicates collapse, so "3,x,5,3" yields
        // {3, 5}.
        private fun parseTagIds(serializedString: String): Set<Int> {
            return serializedString
                .split(",")
                .mapNotNull { it.toIntOrNull() }
                .toSet()
        }
    }

    override fun addDisabledTag(appId: String, tagId: Int) {
        val disabledTags = getDisabledTags(appId)
        if (!disabledTags.contains(tagId)) {
            saveDisabledTags(appId, disabledTags + tagId)
        }
    }

    override fun removeDisabledTag(appId: String, tagId: Int) {
        val disabledTags = getDisabledTags(appId)
        if (disabledTags.contains(tagId)) {
            saveDisabledTags(appId, disabledTags.filterNot { it == tagId }.toSet())
        }
    }

    override fun getDisabledTags(appId: String): Set<Int> {
        val key = storageKey(appId)
        return prefs.getString(key, null)
            ?.takeIf { it.isNotBlank() }
            ?.let(::parseTagIds)
            .orEmpty()
    }

    internal fun saveDisabledTags(appId: String, tagIds: Set<Int>) {
        val key = storageKey(appId)
        // An empty set deletes the key, and a missing key reads back as an empty set.
        if (tagIds.isEmpty()) {
            prefs.edit().remove(key).apply()
        } else {
            val keysString = serializeTagIds(tagIds)
            prefs.edit().putString(key, keysString).apply()
        }
    }

}
