/*
 * Reads and writes toggle values in the app_values table, scoped by storageName, so storages that
 * share the table never touch each other's rows.
 */
package com.vk.toggle.internal.storage.database.toggle.app

import androidx.room.Dao
import androidx.room.Query
import com.vk.toggle.internal.storage.database.toggle.ToggleValue
import com.vk.toggle.internal.storage.database.toggle.ToggleValueDao

@Dao
internal interface AppToggleValueDao : ToggleValueDao {

    /**
     * A second write for the same name and storageName hits the unique index, so REPLACE deletes
     * the old row and inserts a new one with a fresh id.
     */
    @Query("INSERT OR REPLACE INTO ${AppToggleValueEntity.TABLE_APP_VALUES} (name, value, storageName) VALUES (:name, :value, :storageName)")
    override fun insert(name: String, value: String, storageName: String)

    /**
     * Returns null when no row matches the pair.
     */
    @Query("SELECT value FROM ${AppToggleValueEntity.TABLE_APP_VALUES} WHERE name = :name AND storageName = :storageName")
    override fun readValue(name: String, storageName: String): String?

    @Query("SELECT name, value, storageName FROM ${AppToggleValueEntity.TABLE_APP_VALUES} WHERE storageName = :storageName")
    override fun readValues(storageName: String): List<ToggleValue>

    @Query("DELETE FROM ${AppToggleValueEntity.TABLE_APP_VALUES} WHERE name = :name AND storageName = :storageName")
    override fun clear(name: String, storageName: String)

    @Query("DELETE FROM ${AppToggleValueEntity.TABLE_APP_VALUES} WHERE storageName = :storageName")
    override fun clear(storageName: String)
}
