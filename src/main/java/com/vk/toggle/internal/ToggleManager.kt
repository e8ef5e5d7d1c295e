package com.vk.toggle.internal

import com.vk.toggle.FeatureManager
import com.vk.toggle.garbage.FeatureSet
import com.vk.toggle.internal.storage.FeatureRepository
import com.vk.toggle.internal.storage.FeatureStorageImpl
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds the current toggles: read from storage on init, replaced by the source's updates on
 * sync. A value set by hand (user value) wins over the server one.
 */
open class ToggleManager(private val storageName: String = "toggles") : FeatureManager {

    class Config(
        val storageRepositoryProvider: Lazy<FeatureRepository>,
        val shouldPreload: Boolean,
        val features: FeatureSet,
        val featureUpdateSource: () -> FeatureManager.FeatureUpdateSource
    )

    @Volatile
    private var config: Config? = null

    @Volatile
    private var storage: FeatureStorageImpl? = null

    private val toggles = ConcurrentHashMap<String, FeatureManager.Toggle>()

    fun init(config: Config) {
        this.config = config
        val storage = FeatureStorageImpl(storageName, config.storageRepositoryProvider)
        this.storage = storage
        if (config.shouldPreload) loadFromStorage(storage)
    }

    private fun loadFromStorage(storage: FeatureStorageImpl) {
        storage.readForEach { toggles[it.key] = ToggleToJson.fromJsonString(it.key, it.value) }
        storage.readForEach(userValue = true) { toggles[it.key] = ToggleToJson.fromJsonString(it.key, it.value) }
    }

    override fun getFeature(key: String): FeatureManager.Toggle? {
        if (toggles.isEmpty()) storage?.let { loadFromStorage(it) }
        return toggles[key]
    }

    fun getFeature(key: FeatureSet.Key): FeatureManager.Toggle? = getFeature(key.key)

    fun hasFeature(key: String): Boolean = getFeature(key)?.enable == true

    /** Asks the source for the toggles of the feature set and stores what comes back. */
    fun trySync(isLoggedIn: Boolean) {
        val config = config ?: return
        val storage = storage ?: return
        val request = FeatureManager.SupportedToggles(storage.version, config.features.keys.map { FeatureManager.Toggle(it) })
        val updated = try {
            config.featureUpdateSource().getUpdates(request).blockingFirst()
        } catch (e: Exception) {
            return
        }
        storage.removeAll()
        storage.version = updated.version
        updated.toggles.forEach { storage.helper.writeToggle(it) }
        toggles.clear()
        loadFromStorage(storage)
    }

    fun clearFeatures() {
        storage?.removeAll()
        toggles.clear()
    }
}
