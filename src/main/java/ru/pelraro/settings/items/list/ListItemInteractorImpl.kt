/*
 * Keeps one string SharedPreferences entry and publishes it. onCreate seeds the channel with the
 * stored value or the default, and saveValue writes the value and then publishes it.
 */
package ru.pelraro.settings.items.list

import android.content.SharedPreferences
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.interactor.Interactor

open class ListItemInteractorImpl(
    private val preferences: SharedPreferences,
    private val prefKey: String,
    private val defaultValue: String
) : Interactor(), ListItemInteractor {

    private val valueChannel = dataChannel<String>()

    override fun getValueChannel() = valueChannel

    override fun saveValue(value: String) {
        preferences.edit().putString(prefKey, value).apply()
        getValueChannel().setValue(value)
    }

    override fun reset() {
        //do nothing
    }

    override fun onCreate() {
        val value = preferences.getString(prefKey, defaultValue)
        // A null or empty result is not published, so observers get nothing until a value is
        // saved.
        if (!value.isNullOrEmpty()) {
            getValueChannel().setValue(value)
        }
    }
}
