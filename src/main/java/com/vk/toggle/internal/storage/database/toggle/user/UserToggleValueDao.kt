/*
 * Persists toggle values in the user_values table, where each query is limited to one storageName,
 * so separate storages cannot read or overwrite each other.
 */
package com.vk.toggle.internal.storage.database.toggle.user

import androidx.room.Dao
import androidx.room.Query
import com.vk.toggle.internal.storage.database.toggle.ToggleValue
import com.vk.toggle.internal.storage.database.toggle.ToggleValueDao

@Dao
internal interface UserToggleValueDao : ToggleValueDao {

    /**
     * The insert leaves id out, and on a (name, storageName) conflict REPLACE removes the existing
     * row, so the stored row's id changes.
     */
    @Query("INSERT OR REPLACE INTO ${UserToggleValueEntity.TABLE_USER_VALUES} (name, value, storageName) VALUES (:name, :value, :storageName)")
    override fun insert(name: String, value: String, storageName: String)

    /**
     * Gives null if no row matches.
     */
    @Query("SELECT value FROM ${UserToggleValueEntity.TABLE_USER_VALUES} WHERE name = :name AND storageName = :storageName")
    override fun readValue(name: String, storageName: String): String?

    @Query("SELECT name, value, storageName FROM ${UserToggleValueEntity.TABLE_USER_VALUES} WHERE storageName = :storageName")
    override fun readValues(storageName: String): List<ToggleValue>

    @Query("DELETE FROM ${UserToggleValueEntity.TABLE_USER_VALUES} WHERE name = :name AND storageName = :storageName")
    override fun clear(name: String, storageName: String)

    /**
     * Wipes one storage's rows only.
     */
    @Query("DELETE FROM ${UserToggleValueEntity.TABLE_USER_VALUES} WHERE storageName = :storageName")
    override fun clear(storageName: String)
}
