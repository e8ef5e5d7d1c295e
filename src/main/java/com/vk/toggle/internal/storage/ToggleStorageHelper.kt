package com.vk.toggle.internal.storage

import com.vk.toggle.FeatureManager
import com.vk.toggle.FeatureStorage
import com.vk.toggle.internal.ToggleToJson

/** Keeps each toggle as its JSON form under its key. */
class ToggleStorageHelper(private val storage: FeatureStorage) : StorageHelper {

    override fun readToggle(key: String, userValue: Boolean): FeatureManager.Toggle? =
        if (storage.contains(key, userValue)) ToggleToJson.fromJsonString(key, storage.read(key, userValue)) else null

    override fun writeToggle(toggle: FeatureManager.Toggle, userValue: Boolean) {
        storage.write(toggle.key, ToggleToJson.toJsonString(toggle), userValue)
    }
}
