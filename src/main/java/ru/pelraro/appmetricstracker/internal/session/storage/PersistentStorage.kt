/*
 * Minimal key-value contract for long values, where putLong returns the storage for chaining.
 */
package ru.pelraro.appmetricstracker.internal.session.storage

interface PersistentStorage {

    fun getLong(key: String, defValue: Long): Long

    fun putLong(key: String, value: Long): PersistentStorage
}
