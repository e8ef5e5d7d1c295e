/*
 * Keeps consent state in SharedPreferences under IAB-style keys, along with a flag that records
 * whether the dialog was shown. A listener forwards changes to the two TCF keys to the constructor
 * callbacks. Writes use apply, so they reach disk later, but reads from the same preferences
 * object see them at once.
 */
package ru.pelraro.logic.consent

import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener

class ConsentManagerStorage(
    prefs: SharedPreferences,
    onPurposeConsentChanged: (String?) -> Unit,
    onOverallConsentChanged: (Map<String, String?>) -> Unit,
) {
    private val preferences = prefs
    private val onPurposeConsentChangedCallback = onPurposeConsentChanged
    private val onOverallConsentChangedCallback = onOverallConsentChanged
    /**
     * SharedPreferences holds listeners only weakly, so this field keeps the listener alive.
     */
    private val preferenceChangeListener =
        OnSharedPreferenceChangeListener { _, key ->
            if (key == "IABTCF_PurposeConsents") {
                onPurposeConsentChangedCallback(preferences.getString(key, null))
            } else if (key == "IABTCF_TCString") {
                // The map is read again through overallConsent instead of being built from the
                // changed value.
                onOverallConsentChangedCallback(overallConsent)
            }
        }

    fun saveCmpRequestTime(timeString: String) {
        preferences.edit().putString("IABConsent_CMPRequest", timeString).apply()
    }

    /**
     * Stored as 1 or 0; isUserAcceptanceNeeded treats only 1 as true.
     */
    fun setUserAcceptanceNeeded(needUserAcceptance: Boolean) {
        preferences
            .edit()
            .putInt("IABConsent_CMPAcceptance", if (needUserAcceptance) 1 else 0)
            .apply()
    }

    fun markCmpDialogShown() {
        preferences.edit().putBoolean("IS_CMP_DIALOG_SHOWN", true).apply()
    }

    /**
     * A missing or null value comes back as an empty string.
     */
    val cmpRequestTime: String
        get() = preferences.getString("IABConsent_CMPRequest", "") ?: ""

    val overallConsent: Map<String, String?>
        get() = mapOf("IAB" to preferences.getString("IABTCF_TCString", null))

    val purposeConsents: String?
        get() = preferences.getString("IABTCF_PurposeConsents", null)

    /**
     * A missing key reads as 0, so no acceptance is needed until the flag is written.
     */
    fun isUserAcceptanceNeeded(): Boolean = preferences.getInt("IABConsent_CMPAcceptance", 0) == 1

    fun isCmpDialogShown(): Boolean = preferences.getBoolean("IS_CMP_DIALOG_SHOWN", false)

    init {
        preferences.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
    }
}
