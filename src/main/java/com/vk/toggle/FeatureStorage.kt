/*
 * Describes key-value string storage for feature toggles, where the userValue flag picks one of
 * two sets of entries for each key. It also carries a version, a hash, a name and a StorageHelper.
 * EMPTY is a no-op implementation: writes are dropped, reads give an empty string and contains
 * gives false.
 */
package com.vk.toggle

import com.vk.toggle.internal.storage.StorageHelper
import com.vk.toggle.internal.storage.ToggleStorageHelper

interface FeatureStorage {

    fun write(key: String, data: String, userValue: Boolean = false)
    fun read(key: String, userValue: Boolean = false): String

    fun remove(key: String, userValue: Boolean = false)

    fun removeAll()
    fun removeAll(key: String)

    fun contains(key: String, userValue: Boolean = false): Boolean

    val isEmpty: Boolean

    /**
     * Each entry in the set chosen by userValue reaches the action as a StorageEntry key and value
     * pair.
     */
    fun readForEach(userValue: Boolean = false, action: (StorageEntry) -> Unit)

    var version: Int
    var hash: Long

    val storageName: String
    val helper: StorageHelper

    companion object {
        val EMPTY: FeatureStorage = object : FeatureStorage {

            override fun write(key: String, data: String, userValue: Boolean) {
            }

            override fun read(key: String, userValue: Boolean): String = ""
            override fun remove(key: String, userValue: Boolean) = Unit
            override fun removeAll() = Unit
            override fun removeAll(key: String) = Unit
            override fun contains(key: String, userValue: Boolean): Boolean = false

            // Because write drops its data, isEmpty stays true and version and hash always read as
            // 0.
            override val isEmpty: Boolean = true

            override fun readForEach(userValue: Boolean, action: (StorageEntry) -> Unit) = Unit

            override var version: Int
                get() = 0
                set(value) = Unit

            override var hash: Long
                get() = 0
                set(value) = Unit

            override val storageName: String = "EMPTY"

            // The helper is built once over this empty object itself, so anything it reads back
            // through this storage finds nothing.
            private val storageHelper = ToggleStorageHelper(this)
            override val helper: StorageHelper
                get() = storageHelper
        }
    }

    data class StorageEntry(val key: String, val value: String)

}
