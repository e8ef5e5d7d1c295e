/*
 * Period whose display time is read from default preferences, 2750 ms when unset, and whose
 * getDuration code is 1.
 */
package ru.pelraro.util.reporter

import android.content.Context
import android.preference.PreferenceManager
import ru.pelraro.uikit.reporter.Period

internal object LONG : Period {

    private const val BASE_COUNTER_RES_NAME = "long_close_snack_bar_delay"
    override fun getDurationMillis(context: Context): Int {
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
        // getInt throws if a non-Int value is stored under this name.
        return sharedPrefs.getInt(BASE_COUNTER_RES_NAME, 2750)
    }

    override fun getDuration(): Int = 1
}
