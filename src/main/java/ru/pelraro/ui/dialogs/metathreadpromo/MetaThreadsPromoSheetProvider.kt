/*
 * Decides whether the meta-threads promo may appear, records its dismissal and builds the sheet.
 * shouldShow checks, in order, that the promo is enabled in config, that the minimum days of usage
 * are reached, that the current promo version was not already dismissed, and finally that some
 * meta-thread type is available. dismiss stores a shown flag and the configured version in default
 * shared preferences, so raising the configured version makes the promo eligible again.
 */
package ru.pelraro.ui.dialogs.metathreadpromo

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.core.content.edit
import ru.pelraro.config.Configuration
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.logic.content.DataManager
import ru.pelraro.ui.fragments.settings.smartsort.MetaThreadType
import ru.pelraro.ui.fragments.settings.smartsort.SmartSortManager
import ru.pelraro.ui.promosheet.PromoSheet
import ru.pelraro.ui.promosheet.PromoSheetProvider
import ru.pelraro.util.DaysOfUsageCounter
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "MetaThreadsInteractorPromoSheet", logLevel = Level.D)
class MetaThreadsPromoSheetProvider(
    private val config: Configuration,
    private val dataManager: DataManager,
    private val smartSortManager: SmartSortManager,
    private val appContext: Context,
) : PromoSheetProvider {
    /**
     * Written by dismiss and read by shouldShowPromo.
     */
    private val prefs: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(appContext)

    private fun shouldShowPromo(): Boolean {
        if (!config.getMetaThreadsPromo().isEnabled()) {
            return false
        }
        // E.g. a minimum of 3 days with 2 days of usage returns false.
        if (DaysOfUsageCounter.getDaysOfUsage(appContext) < config.getMetaThreadsPromo().getMinDaysOfUsage()) {
            return false
        }
        // Suppressed only when both the flag is set and the stored version is at least the
        // configured one. E.g. stored 1 with config 2 shows it again, and a missing version reads
        // as 0.
        if (prefs.getBoolean(PREF_KEY_PROMO_SHOWN, false) &&
            prefs.getInt(PREF_KEY_PROMO_VERSION, 0) >= config.getMetaThreadsPromo().getVersion()
        ) {
            return false
        }
        // Shows the promo if any meta-thread type is available; an OFFICIAL_NEWS entry with
        // official news switched off counts as unavailable.
        return MetaThreadType.values().any {
            // A disabled official news thread is skipped
            if (it == MetaThreadType.OFFICIAL_NEWS &&
                (!config.getOfficialNewsConfig().isEnabled() ||
                    !config.getOfficialNewsConfig().getMetaThreadConfig().isEnabled())
            ) {
                // This return leaves only the lambda, so types after
                // OFFICIAL_NEWS are still checked.
                return@any false
            }
            // The profile comes from the current mailbox context at each check.
            smartSortManager.isTypeAvailable(it, dataManager.mailboxContext.profile)
        }
    }

    private fun SmartSortManager.isTypeAvailable(
        type: MetaThreadType,
        profile: MailboxProfile
    ): Boolean {
        // All three must hold, and later checks are skipped once one fails.
        return isSmartSortFolder(type.folderId)
                && isAvailableInSettings(type, profile)
                && isEnabled(type, profile)
    }

    /**
     * The result is returned unchanged; the also block only logs when it is false.
     */
    override suspend fun shouldShow(): Boolean {
        return shouldShowPromo()
            .also {
                if (!it) {
                    log.d("MetaThreads promo is disabled by settings")
                }
            }
    }

    /**
     * Uses core-ktx edit, which applies the changes asynchronously by default.
     */
    override fun dismiss() {
        prefs.edit {
            putBoolean(PREF_KEY_PROMO_SHOWN, true)
            putInt(PREF_KEY_PROMO_VERSION, config.getMetaThreadsPromo().getVersion())
        }
    }

    companion object {
        private val log = Log.getLog(MetaThreadsPromoSheetProvider::class.java)
        private const val PREF_KEY_PROMO_SHOWN = "metathreads_promo_shown"
        private const val PREF_KEY_PROMO_VERSION = "metathreads_promo_version"
    }

    /**
     * Returns a new sheet on each call.
     */
    override fun createSheet(): PromoSheet {
        return MetaThreadsPromoSheet()
    }
}
