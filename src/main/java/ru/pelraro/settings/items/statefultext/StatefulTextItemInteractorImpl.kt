/*
 * Mirrors one boolean preference, combined with a fixed extra condition, into a status channel.
 * onCreate registers for preference changes and publishes the current value. Each later change to
 * the watched key publishes it again. onDestroy stops listening, so the channel no longer updates
 * after it.
 */
package ru.pelraro.settings.items.statefultext

import android.content.SharedPreferences
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.interactor.Interactor

internal class StatefulTextItemInteractorImpl(
    private val sharedPref: SharedPreferences,
    private val prefKey: String,
    private val additionalCondition: Boolean,
) : Interactor(), SharedPreferences.OnSharedPreferenceChangeListener, StatefulTextItemInteractor {

    override val statusChannel: DataChannel<Boolean> = dataChannel()

    private fun updateStatus() {
        // A missing key counts as true, and a false additionalCondition forces false whatever
        // value is stored.
        val settingValue = sharedPref.getBoolean(prefKey, true) && additionalCondition
        statusChannel.setValue(settingValue)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Changes to any other key are ignored.
        if (prefKey == key) {
            updateStatus()
        }
    }

    override fun onCreate() {
        sharedPref.registerOnSharedPreferenceChangeListener(this)
        // Publish once at start, because the listener fires only on later changes.
        updateStatus()
    }

    override fun onDestroy() {
        sharedPref.unregisterOnSharedPreferenceChangeListener(this)
    }
}
