/*
 * Delegate that stores an enum in SharedPreferences as its ordinal and reads it back by indexing
 * values, so values must follow ordinal order, as T.values() does.
 */
package ru.pelraro.search.common.prefs

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.reflect.KProperty

class EnumPrefsProperty<T : Enum<T>>(
        protected val preferences: SharedPreferences,
        protected val key: String,
        protected val defaultValue: T,
        private val values: Array<T>
) : PrefsProperty<T>() {

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // An absent key yields defaultValue's ordinal, so the default is returned.
        val index = preferences.getInt(key, defaultValue.ordinal)
        return values[index]
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        preferences.edit {
            putInt(key, value.ordinal)
        }
    }
}
