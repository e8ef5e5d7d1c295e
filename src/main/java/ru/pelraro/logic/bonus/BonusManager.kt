/*
 * Contract for bonus terms acceptance, per-login cache files, promotion flags and sync time,
 * resolved through the service locator.
 */
package ru.pelraro.logic.bonus

import android.content.Context
import ru.pelraro.utils.Locator
import java.io.File

interface BonusManager {
    fun acceptTerms()

    fun cacheFileFor(context: Context, login: String): File

    fun clearPromotions()

    fun hasCachedBonuses(context: Context, login: String): Boolean

    fun isBonusFeatureEnabled(): Boolean

    fun isTermsAccepted(): Boolean

    fun getPromoInfo(): PromoInfo

    fun updateLastSyncTime()


    /**
     * Which of the three promotion spots should currently show the bonus feature.
     */
    data class PromoInfo(val shouldPromoteInToolbar: Boolean,
                         val shouldPromoteWithPromoViewButton: Boolean,
                         val shouldPromoteWithIconInSidebar: Boolean)


    companion object {
        // Lookup shared by callers such as the fetching command group.
        fun locateBonusManager(context: Context): BonusManager =
                Locator.from(context).locate(BonusManager::class.java)
    }
}
