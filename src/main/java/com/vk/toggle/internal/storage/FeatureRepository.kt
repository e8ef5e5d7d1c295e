package com.vk.toggle.internal.storage

import android.content.SharedPreferences
import com.vk.toggle.internal.storage.database.toggle.ToggleValue

/**
 * Keeps the values of named toggle storages; user values (set by hand) are kept apart from the
 * ones that came from the server.
 */
interface FeatureRepository {
    fun write(storageName: String, key: String, value: String, userValue: Boolean)
    fun read(storageName: String, key: String, userValue: Boolean): String?
    fun readAll(storageName: String, userValue: Boolean): List<ToggleValue>
    fun remove(storageName: String, key: String, userValue: Boolean)
    fun removeAll(storageName: String)

    companion object {
        /** A repository with one SharedPreferences file per storage, named by the provider. */
        fun createPreferences(provider: (String) -> SharedPreferences): FeatureRepository =
            PreferencesFeatureRepository(provider)
    }
}

private class PreferencesFeatureRepository(private val provider: (String) -> SharedPreferences) : FeatureRepository {

    private fun prefs(storageName: String, userValue: Boolean) =
        provider(if (userValue) "${storageName}_user" else storageName)

    override fun write(storageName: String, key: String, value: String, userValue: Boolean) {
        prefs(storageName, userValue).edit().putString(key, value).apply()
    }

    override fun read(storageName: String, key: String, userValue: Boolean): String? =
        prefs(storageName, userValue).getString(key, null)

    override fun readAll(storageName: String, userValue: Boolean): List<ToggleValue> =
        prefs(storageName, userValue).all.mapNotNull { (k, v) -> (v as? String)?.let { ToggleValue(k, it, storageName) } }

    override fun remove(storageName: String, key: String, userValue: Boolean) {
        prefs(storageName, userValue).edit().remove(key).apply()
    }

    override fun removeAll(storageName: String) {
        prefs(storageName, false).edit().clear().apply()
        prefs(storageName, true).edit().clear().apply()
    }
}
