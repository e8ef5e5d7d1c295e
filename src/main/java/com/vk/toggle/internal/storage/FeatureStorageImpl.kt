package com.vk.toggle.internal.storage

import com.vk.toggle.FeatureStorage

/** A named storage kept in the repository; version and hash are stored as meta values. */
class FeatureStorageImpl(
    override val storageName: String,
    private val repositoryProvider: Lazy<FeatureRepository>
) : FeatureStorage {

    private val repository get() = repositoryProvider.value
    private val metaName get() = "meta_$storageName"

    override fun write(key: String, data: String, userValue: Boolean) = repository.write(storageName, key, data, userValue)

    override fun read(key: String, userValue: Boolean): String = repository.read(storageName, key, userValue).orEmpty()

    override fun remove(key: String, userValue: Boolean) = repository.remove(storageName, key, userValue)

    override fun removeAll() {
        repository.removeAll(storageName)
        repository.removeAll(metaName)
    }

    override fun removeAll(key: String) {
        repository.remove(storageName, key, false)
        repository.remove(storageName, key, true)
    }

    override fun contains(key: String, userValue: Boolean): Boolean = repository.read(storageName, key, userValue) != null

    override val isEmpty: Boolean
        get() = repository.readAll(storageName, false).isEmpty()

    override fun readForEach(userValue: Boolean, action: (FeatureStorage.StorageEntry) -> Unit) {
        repository.readAll(storageName, userValue).forEach { action(FeatureStorage.StorageEntry(it.name, it.value)) }
    }

    override var version: Int
        get() = repository.read(metaName, KEY_VERSION, false)?.toIntOrNull() ?: 0
        set(value) = repository.write(metaName, KEY_VERSION, value.toString(), false)

    override var hash: Long
        get() = repository.read(metaName, KEY_HASH, false)?.toLongOrNull() ?: 0L
        set(value) = repository.write(metaName, KEY_HASH, value.toString(), false)

    override val helper: StorageHelper by lazy { ToggleStorageHelper(this) }

    private companion object {
        const val KEY_VERSION = "version"
        const val KEY_HASH = "hash"
    }
}
