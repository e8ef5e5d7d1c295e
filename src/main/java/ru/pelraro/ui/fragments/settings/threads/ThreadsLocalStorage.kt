/*
 * Contract for an on/off flag kept per login, with its preference key exposed.
 */
package ru.pelraro.ui.fragments.settings.threads

interface ThreadsLocalStorage {
    fun isEnabled(login: String): Boolean

    fun setEnabled(
        login: String,
        enabled: Boolean,
    )

    fun getPreferenceKey(login: String): String
}
