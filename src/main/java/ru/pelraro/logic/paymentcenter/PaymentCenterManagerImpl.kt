/*
 * Takes availability from the remote configuration and keeps a persistent used flag in the default
 * shared preferences. hasBeenUsed reads false until markAsUsed has stored true under the same key.
 */
package ru.pelraro.logic.paymentcenter

import android.content.Context
import android.preference.PreferenceManager
import ru.pelraro.config.ConfigurationRepository

class PaymentCenterManagerImpl(
    private val context: Context,
) : PaymentCenterManager {

    override fun hasBeenUsed(): Boolean = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREFERENCE_KEY_PAYMENT_CENTER_HAS_BEEN_USED, false)

    override fun isAvailable(): Boolean {
        val paymentCenterSettings = ConfigurationRepository.from(context).configuration.paymentCenterSettings
        // Both conditions are required, so an enabled setting with a blank or whitespace-only URL
        // still counts as unavailable.
        return paymentCenterSettings.isEnabled && !paymentCenterSettings.url.isBlank()
    }

    override fun markAsUsed() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PREFERENCE_KEY_PAYMENT_CENTER_HAS_BEEN_USED, true).apply()
    }

    companion object {
        private const val PREFERENCE_KEY_PAYMENT_CENTER_HAS_BEEN_USED = "payment_center_has_been_used"
    }
}
