/*
 * Wraps a new SharedPreferences store after moving stored values from old keys to new keys, then
 * serves every read, write and listener call from the new store alone. The init block runs each
 * value migration first, then writes defaults for new keys that are still absent. The old store is
 * never read after construction.
 */
package com.vk.core.extensions

import android.content.SharedPreferences

class MigratingPrefs(
    migrationsByOldKey: Map<String, PrefMigration.ValueMigration>,
    oldNewKeys: PrefMigration,
    oldPrefs: SharedPreferences,
    newPrefs: SharedPreferences
) : SharedPreferences {

    private val newPrefs: SharedPreferences

    init {
        // 1. Migrate value
        for ((oldKey, valueMigration) in migrationsByOldKey) {
            // The old store wins when both stores hold the old key; if neither does, the key is
            // skipped.
            val from = when {
                oldPrefs.contains(oldKey) -> oldPrefs
                newPrefs.contains(oldKey) -> newPrefs
                else -> null
            }
            val oldValue = from?.all?.get(oldKey) ?: continue
            // A null from valueOld2new skips the key and leaves the old value in place in both
            // stores.
            val newValue = valueMigration.valueOld2new(oldValue) ?: continue

            // Removing the old key from both stores means a later construction finds it nowhere
            // and does not migrate it again.
            oldPrefs.edit()?.remove(oldKey)?.apply()
            newPrefs.edit()?.remove(oldKey)?.apply()

            newPrefs.set(valueMigration.newKey, newValue)
        }

        // 2. Set default value
        oldNewKeys.values
            .filter { it.newValue != null && !newPrefs.contains(it.newKey) }
            .forEach { newPrefs.set(it.newKey, it.newValue!!()) }

        // The property is assigned only after both steps, so every later call sees the migrated
        // and defaulted store.
        this.newPrefs = newPrefs
    }

    override fun contains(newKey: String): Boolean
            = newPrefs.contains(newKey)

    override fun edit(): SharedPreferences.Editor
            = newPrefs.edit()

    override fun getAll(): MutableMap<String, *>
            = newPrefs.all

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener)
            = newPrefs.registerOnSharedPreferenceChangeListener(listener)

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener)
            = newPrefs.unregisterOnSharedPreferenceChangeListener(listener)

    override fun getBoolean(key: String, defValue: Boolean): Boolean
            = if (newPrefs.contains(key)) newPrefs.getBoolean(key, defValue) else defValue

    override fun getFloat(key: String, defValue: Float): Float
            = if (newPrefs.contains(key)) newPrefs.getFloat(key, defValue) else defValue

    override fun getInt(key: String, defValue: Int): Int
            = if (newPrefs.contains(key)) newPrefs.getInt(key, defValue) else defValue

    override fun getLong(key: String, defValue: Long): Long
            = if (newPrefs.contains(key)) newPrefs.getLong(key, defValue) else defValue

    override fun getString(key: String, defValue: String?): String?
            = if (newPrefs.contains(key)) newPrefs.getString(key, defValue) else defValue

    override fun getStringSet(key: String, defValue: MutableSet<String>?): MutableSet<String>?
            = if (newPrefs.contains(key)) newPrefs.getStringSet(key, defValue) else defValue
}
