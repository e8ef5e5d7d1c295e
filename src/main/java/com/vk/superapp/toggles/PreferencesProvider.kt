/*
 * Maps a preferences name to a private SharedPreferences file, opened through the context held by
 * the utils instance.
 */
package com.vk.superapp.toggles

import android.content.Context
import android.content.SharedPreferences

internal class PreferencesProvider(private val utils: AnonymousFeatureManagerUtils) :
    (String) -> SharedPreferences {

    override fun invoke(name: String): SharedPreferences {
        return utils.context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }
}
