/*
 * Keeps a use count for each emoji code in memory and persists all counts in shared preferences as
 * one comma-joined string of "count, tab, code" entries. load rebuilds the counts from that string
 * and returns the codes ordered by count, highest first. add raises a count and then rewrites the
 * whole string.
 */
package com.vk.emoji

import android.content.Context
import android.content.SharedPreferences

internal class RecentItemStore(context: Context) {
    private val preferences: SharedPreferences by lazy { Emoji.getPreferences(context) }
    private val emojiCounts = HashMap<String, Long>()

    fun add(emojiCode: String) {
        if (emojiCounts.containsKey(emojiCode)) {
            val cnt: Long? = emojiCounts[emojiCode]
            if (cnt != null) {
                emojiCounts[emojiCode] = cnt + 1
            }
        } else {
            emojiCounts[emojiCode] = 1L
        }
        save()
    }

    fun load(): Array<String> {
        val pref: String? = preferences.getString(KEY_RECENTS_PREF, "")
        val items = ArrayList<String>()
        // A stored string with no tab holds no valid entry, so the in-memory counts are left as
        // they are and an empty array is returned.
        if (!pref.isNullOrEmpty() && pref.contains(SEPARATOR)) {
            emojiCounts.clear()
            pref.split(",").sortedByDescending { getEmojiCounter(it) }.forEach {
                val counter = getEmojiCounter(it)
                val emojiCode = getEmojiCode(it)
                emojiCounts[emojiCode] = counter
                items.add(emojiCode)
            }
        }
        return items.toTypedArray()
    }

    fun save() {
        val counters = ArrayList<String>()
        for ((code, cnt) in emojiCounts) {
            counters.add("$cnt$SEPARATOR$code")
        }
        preferences.edit().putString(KEY_RECENTS_PREF, counters.joinToString(",")).apply()
    }

    companion object {
        private const val KEY_RECENTS_PREF = "recents_v3"
        private const val SEPARATOR = "\t"

        private fun getEmojiCounter(item: String): Long {
            val splintedEmojiCode = item.split(SEPARATOR)
            // A count that is not a whole number, such as "3.0", is parsed as a float and
            // truncated to 3.
            return splintedEmojiCode[0].toLongOrNull() ?: splintedEmojiCode[0].toFloat().toLong()
        }

        private fun getEmojiCode(item: String): String {
            return item.split(SEPARATOR)[1]
        }
    }
}
