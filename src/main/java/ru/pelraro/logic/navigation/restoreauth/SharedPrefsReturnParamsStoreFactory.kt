/*
 * Builds stores that share one private preferences file, opened once per factory, so every store
 * it creates reads and writes the same entry.
 */
package ru.pelraro.logic.navigation.restoreauth

import android.content.Context

class SharedPrefsReturnParamsStoreFactory(context: Context) : ReturnParamsStoreFactory {

    companion object {
        private const val PREF_NAME = "return_params_prefs_name"
    }

    private val preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    override fun create(): ReturnParamsStore = SharedPrefsReturnParamsStore(preferences)
}
