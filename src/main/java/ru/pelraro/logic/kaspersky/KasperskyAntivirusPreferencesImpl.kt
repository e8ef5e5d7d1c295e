/*
 * Persists the promo-shown counter in SharedPreferences under one key.
 */
package ru.pelraro.logic.kaspersky

import android.content.SharedPreferences

class KasperskyAntivirusPreferencesImpl(private val sharedPreferences: SharedPreferences) : KasperskyPreferences {

    companion object {
        private const val PROMO_SHOWN_COUNT = "promo_shown_count_key"
    }

    /**
     * Reads return 0 until the key is written. Writes go through apply(), so they reach disk
     * asynchronously.
     */
    override var promoShownCount: Int
        get() = sharedPreferences.getInt(PROMO_SHOWN_COUNT, 0)
        set(value) = sharedPreferences.edit().putInt(PROMO_SHOWN_COUNT, value).apply()
}
