/*
 * Stores toggle values in the meta table with the same storage-scoped insert, read and delete
 * queries as the other toggle tables.
 */
package com.vk.toggle.internal.storage.database.toggle.meta

import androidx.room.Dao
import androidx.room.Query
import com.vk.toggle.internal.storage.database.toggle.ToggleValue
import com.vk.toggle.internal.storage.database.toggle.ToggleValueDao

@Dao
internal interface MetaToggleDao : ToggleValueDao {

    /**
     * REPLACE resolves a clash on the unique (name, storageName) index by dropping the old row,
     * and the new row receives its own id.
     */
    @Query("INSERT OR REPLACE INTO ${MetaToggleEntity.TABLE_META} (name, value, storageName) VALUES (:name, :value, :storageName)")
    override fun insert(name: String, value: String, storageName: String)

    /**
     * Yields null when nothing is stored.
     */
    @Query("SELECT value FROM ${MetaToggleEntity.TABLE_META} WHERE name = :name AND storageName = :storageName")
    override fun readValue(name: String, storageName: String): String?

    @Query("SELECT name, value, storageName FROM ${MetaToggleEntity.TABLE_META} WHERE storageName = :storageName")
    override fun readValues(storageName: String): List<ToggleValue>

    @Query("DELETE FROM ${MetaToggleEntity.TABLE_META} WHERE name = :name AND storageName = :storageName")
    override fun clear(name: String, storageName: String)

    /**
     * Deletes all meta rows of one storage and leaves other storages intact.
     */
    @Query("DELETE FROM ${MetaToggleEntity.TABLE_META} WHERE storageName = :storageName")
    override fun clear(storageName: String)
}
