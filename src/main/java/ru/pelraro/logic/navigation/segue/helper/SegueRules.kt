/*
 * Contract for segue rules: an enabled check plus intent filling for a URL.
 */
package ru.pelraro.logic.navigation.segue.helper

import android.content.Intent

interface SegueRules {
    fun isCallsEnabled(): Boolean
    fun fillIntent(intent: Intent, url: String)

    enum class Name {
        CALLS
    }
}
