package com.vk.toggle.internal.storage

import com.vk.toggle.FeatureManager

/** Reads and writes whole toggles in a storage. */
interface StorageHelper {
    fun readToggle(key: String, userValue: Boolean = false): FeatureManager.Toggle?
    fun writeToggle(toggle: FeatureManager.Toggle, userValue: Boolean = false)
}
