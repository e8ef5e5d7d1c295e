package com.vk.toggle.internal.storage.database.toggle

/** Reads and writes the values of named toggle storages. */
interface ToggleValueDao {
    fun insert(name: String, value: String, storageName: String)
    fun readValue(name: String, storageName: String): String?
    fun readValues(storageName: String): List<ToggleValue>
    fun clear(name: String, storageName: String)
    fun clear(storageName: String)
}
