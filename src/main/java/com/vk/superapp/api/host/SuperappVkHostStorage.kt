/*
 * Persists one host string in a named preference store, and init must be called before load or
 * save.
 */
package com.vk.superapp.api.host

import android.content.Context
import com.vk.core.extensions.emptyToNull
import com.vk.core.preference.Preference

internal class SuperappVkHostStorage {

    fun init(context: Context) {
        Preference.initIfNeeded(context)
    }

    /**
     * An empty stored value comes back as null, so callers treat it as unset.
     */
    fun load(): String? = Preference.getString(SUPERAPP_PREFERENCE, KEY).emptyToNull()

    fun save(host: String) {
        Preference.set(SUPERAPP_PREFERENCE, KEY, host)
    }

    companion object {
        private const val SUPERAPP_PREFERENCE = "com.vk.superapp.core.host"
        private const val KEY = "vk_sak_core_host"
    }
}
