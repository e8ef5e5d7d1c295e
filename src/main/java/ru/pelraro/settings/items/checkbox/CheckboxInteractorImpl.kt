/*
 * Keeps one boolean SharedPreferences entry and mirrors it into a data channel. onCreate registers
 * for preference changes and seeds the channel with the stored value, and onDestroy unregisters,
 * so the two calls come as a pair. Toggling reads the current value, writes its inverse and
 * publishes it. Outside edits to the same key reach the channel through the change listener.
 */
package ru.pelraro.settings.items.checkbox

import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.interactor.Interactor

open class CheckboxInteractorImpl(
    private val preferences: SharedPreferences,
    private val prefKey: String,
    private val defaultValue: Boolean
) : Interactor(),
    CheckboxInteractor,
    OnSharedPreferenceChangeListener {

    private val stateChannel = dataChannel<Boolean>()
    private val errorChannel = dataChannel<Int>()

    override fun onCreate() {
        preferences.registerOnSharedPreferenceChangeListener(this)
        getStateChannel().setValue(readState())
    }

    override fun getStateChannel() = stateChannel
    override fun getErrorMessage() = errorChannel

    protected fun writeState(state: Boolean) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a readState right after this sees the new value.
        preferences.edit().putBoolean(prefKey, state).apply()
        getStateChannel().setValue(state)
    }

    override fun toggle() {
        changeState()
    }

    /**
     * Flips the stored value; subclasses that must ask for something before turning on override
     * this.
     */
    open fun changeState() {
        // With the key missing and defaultValue true, readState gives true, so false is written.
        writeState(!readState())
    }

    val isEnabled: Boolean
        get() = readState()

    fun readState() = preferences.getBoolean(prefKey, defaultValue)

    override fun onSharedPreferenceChanged(sp: SharedPreferences?, key: String?) {
        // Other keys and a null key leave the channel untouched.
        if (key == prefKey) {
            getStateChannel().setValue(readState())
        }
    }

    override fun onDestroy() {
        preferences.unregisterOnSharedPreferenceChangeListener(this)
    }
}
