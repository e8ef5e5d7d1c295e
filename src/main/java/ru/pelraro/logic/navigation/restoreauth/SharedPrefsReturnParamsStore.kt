/*
 * Stores one ReturnParams under a single preferences key. It serializes the object to bytes and
 * keeps them as an ISO-8859-1 string, which maps each byte to one char so the bytes round-trip
 * unchanged.
 */
package ru.pelraro.logic.navigation.restoreauth

import android.content.SharedPreferences
import ru.pelraro.utils.serialization.SerializationUtils

class SharedPrefsReturnParamsStore(private val preferences: SharedPreferences) : ReturnParamsStore {

    companion object {
        private const val PREF_KEY = "return_params_prefs_key"
    }

    override fun setParams(returnParams: ReturnParams) {
        val serializedParams = SerializationUtils.serialize(returnParams)
            ?.toString(Charsets.ISO_8859_1)
        preferences
            .edit()
            .putString(PREF_KEY, serializedParams)
            .apply()
    }

    override fun getParams(): ReturnParams? {
        val paramsString = preferences.getString(PREF_KEY, null)
        // A missing or empty string gives null, which ReturnWorker treats as a failure.
        return if (paramsString.isNullOrEmpty()) {
            null
        } else {
            SerializationUtils.deserialize<ReturnParams>(
                paramsString.toByteArray(
                    Charsets.ISO_8859_1
                )
            )
        }
    }
}
