/*
 * Exposes two read-only strings through a companion object as CloudSharedPreferences.prefsName and
 * prefsKey.
 */
package ru.pelraro.cloud.app.data

class CloudSharedPreferences {
    companion object {
        val prefsName: String = ""
        val prefsKey: String = ""
    }
}
