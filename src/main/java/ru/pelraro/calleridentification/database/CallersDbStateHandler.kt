package ru.pelraro.calleridentification.database

import android.content.SharedPreferences
import ru.pelraro.calleridentification.CallerIdentificationAnalytics

/**
 * Keeps an analytics callback sink and SharedPreferences as private constructor dependencies,
 * exposing no public members.
 */
class CallersDbStateHandler(
        private val analytics: CallerIdentificationAnalytics,
        private val preferences: SharedPreferences
) {

}
