/*
 * Stores single values in named private preference files. String, Float, Int, Long and Boolean go
 * to native preference types, and anything else goes in as a Gson JSON string. put and get must
 * agree on the type, because a JSON value is read back only through the Gson branch with a
 * matching class.
 */
package ru.pelraro.util.shared_prefs

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

internal class SharedPreferencesProviderImpl(
    private val context: Context,
    private val gson: Gson
) : SharedPreferencesProvider {

    override fun <T> put(prefFileName: String, prefParameterKey: String, value: T?) {
        context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE)?.edit()?.let { editor ->
            when (value) {
                // A null value deletes the key instead of storing null.
                null -> editor.remove(prefParameterKey)
                is String -> editor.putString(prefParameterKey, value)
                is Float -> editor.putFloat(prefParameterKey, value)
                is Int -> editor.putInt(prefParameterKey, value)
                is Long -> editor.putLong(prefParameterKey, value)
                is Boolean -> editor.putBoolean(prefParameterKey, value)
                else -> runCatching {
                    // For example, a list of 1 and 2 is stored as the string [1,2]. If
                    // serialization throws, the key is removed so no stale value remains.
                    gson.toJson(value)
                }.onSuccess {
                    editor.putString(prefParameterKey, it)
                }.onFailure {
                    editor.remove(prefParameterKey)
                }
            }
            editor.apply()
        }
    }

    override fun <T> get(prefFileName: String, prefParameterKey: String, type: Class<T>): T? =
        context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE).let { pref ->
            if (pref.contains(prefParameterKey)) {
                // Int::class.java and the others are primitive classes, so a boxed class such as
                // java.lang.Integer falls to the Gson branch.
                when (type) {
                    String::class.java -> {
                        pref.getString(prefParameterKey, null)
                    }
                    Float::class.java -> pref.getFloat(prefParameterKey, Float.MIN_VALUE)
                    Int::class.java -> pref.getInt(prefParameterKey, Int.MIN_VALUE)
                    Long::class.java -> pref.getLong(prefParameterKey, Long.MIN_VALUE)
                    Boolean::class.java -> pref.getBoolean(prefParameterKey, false)
                    else -> runCatching {
                        // If the stored value is not a string, getString throws, and runCatching
                        // turns that or any parse failure into null.
                        gson.fromJson(pref.getString(prefParameterKey, null), type)
                    }.getOrNull()
                }
            } else {
                null
            }
        } as? T
}
