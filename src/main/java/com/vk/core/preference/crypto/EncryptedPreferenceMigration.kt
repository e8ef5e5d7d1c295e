package com.vk.core.preference.crypto

import android.content.Context
import android.content.SharedPreferences

/** Moves string values from the old preferences file of the same name into the new store. */
class EncryptedPreferenceMigration(private val context: Context) {

    fun migrate(fileName: String, filter: (String) -> Boolean, target: SharedPreferences) {
        val legacy = context.getSharedPreferences(LEGACY_PREFIX + fileName, Context.MODE_PRIVATE)
        val values = legacy.all.filter { (k, v) -> v is String && filter(k) }
        if (values.isEmpty()) return
        val editor = target.edit()
        values.forEach { (k, v) -> if (!target.contains(k)) editor.putString(k, v as String) }
        editor.apply()
        legacy.edit().clear().apply()
    }

    private companion object {
        const val LEGACY_PREFIX = "legacy_"
    }
}
