/*
 * Period whose display time is read from default preferences, 1500 ms when unset, and whose
 * getDuration code is 0.
 */
package ru.pelraro.util.reporter

import android.content.Context
import android.preference.PreferenceManager
import ru.pelraro.uikit.reporter.Period

internal object SHORT : Period {

    private const val BASE_COUNTER_RES_NAME = "short_close_snack_bar_delay"
    override fun getDurationMillis(context: Context): Int {
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
        // getInt throws if a non-Int value is stored under this name.
        return sharedPrefs.getInt(BASE_COUNTER_RES_NAME, 1500)
    }

    override fun getDuration(): Int = 0
}
