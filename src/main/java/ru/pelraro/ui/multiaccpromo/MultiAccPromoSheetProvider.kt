/*
 * Decides when the multi-account promo sheet appears, creates it and records each showing.
 * shouldShow requires the promo config to be enabled, fewer than two profiles and enough days of
 * usage. With force-show on, the first eligible call returns true and stores a preference flag.
 * Later calls, like the normal case, defer to the period manager under the MULTIACC_PROMO key.
 * dismiss marks the sheet as shown for that period tracking.
 */
package ru.pelraro.ui.multiaccpromo

import android.content.Context
import androidx.preference.PreferenceManager
import ru.pelraro.config.Configuration
import ru.pelraro.logic.content.DataManager
import ru.pelraro.ui.promosheet.PromoSheet
import ru.pelraro.ui.promosheet.PromoSheetPeriodManager
import ru.pelraro.ui.promosheet.PromoSheetProvider
import ru.pelraro.util.DaysOfUsageCounter

class MultiAccPromoSheetProvider(
    private val appContext: Context,
    private val config: Configuration,
    private val dataManager: DataManager
) : PromoSheetProvider {
    companion object {
        const val MULTIACC_PROMO = "MultiAccPromo"
    }

    override suspend fun shouldShow(): Boolean {
        // A null profile list counts as not eligible. Days of usage must exceed the minimum
        // strictly: with a minimum of 3, day 3 fails and day 4 passes.
        val isPromoLimited = config.getMultiAccPromoConfig().isEnabled() &&
                dataManager.allProfiles?.run { size < 2 } ?: false &&
                (DaysOfUsageCounter.getDaysOfUsage(appContext.applicationContext) > config.getMultiAccPromoConfig().getMinDaysOfUsage())
        return if (isPromoLimited) {
            if (config.getMultiAccPromoConfig().isForceShow()) {
                val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext)
                // The flag is written before true is returned, so the forced showing happens only
                // once for this preference store.
                if (!defaultSharedPreferences.getBoolean(MULTIACC_PROMO_FORCE_SHOW, false)) {
                    defaultSharedPreferences.edit().putBoolean(MULTIACC_PROMO_FORCE_SHOW, true).apply()
                    true
                } else {
                    PromoSheetPeriodManager.isTimeToShow(
                        appContext,
                        MULTIACC_PROMO,
                        config.getMultiAccPromoConfig().getShowPeriod()
                    )
                }
            } else {
                PromoSheetPeriodManager.isTimeToShow(
                    appContext,
                    MULTIACC_PROMO,
                    config.getMultiAccPromoConfig().getShowPeriod()
                )
            }
        } else {
            false
        }
    }

    override fun dismiss() {
        PromoSheetPeriodManager.markShown(appContext, MULTIACC_PROMO)
    }

    override fun createSheet(): PromoSheet {
        return MultiAccPromo.newInstance(config.getMultiAccPromoConfig().isEmailPromoEnabled())
    }
}
