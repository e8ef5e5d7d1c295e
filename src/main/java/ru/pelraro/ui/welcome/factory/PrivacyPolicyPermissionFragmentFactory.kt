/*
 * Builds the privacy-policy screen and decides whether it joins the welcome flow. Two things must
 * both be true: the flag in the configuration from ConfigurationRepository, and a boolean kept in
 * the default shared preferences.
 */
package ru.pelraro.ui.welcome.factory

import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.ui.fragments.tutorial.permissions.PrivacyPolicyPermissionFragment

class PrivacyPolicyPermissionFragmentFactory(
    private val context: Context
) : BasePermissionFragmentFactory() {

    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    private var configRepository: ConfigurationRepository = ConfigurationRepository.from(context)

    override fun create(): Fragment {
        return PrivacyPolicyPermissionFragment()
    }

    override fun isFinishOnBack(): Boolean {
        return true
    }

    override fun isAddedToBackStack(): Boolean {
        val isPrivacyPolicyEnabled = configRepository.getConfiguration().isPrivacyPolicyEnabled()
        // A missing key counts as true, so the screen keeps being offered until something stores
        // false under this key.
        val shouldBeShown = preferences.getBoolean("privacy_policy_should_be_shown_key", true)
        return isPrivacyPolicyEnabled && shouldBeShown
    }

    companion object
}
