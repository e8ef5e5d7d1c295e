/*
 * Decides whether the background permission promo may appear, and records each time it is shown.
 * shouldShow checks remote config (the enabled flag and a non-blank help URL), a package check, a
 * cap on the number of showings, and a minimum gap in days since the last showing. dismiss then
 * bumps the counter and stores the time in the default SharedPreferences, so the next shouldShow
 * call sees the updated state.
 */
package ru.pelraro.ui.promosheet.bgpermission

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import java.util.concurrent.TimeUnit
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.Configuration
import ru.pelraro.ui.promosheet.PromoSheetProvider
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.TimeProvider
import ru.pelraro.utils.isPackageInstalled

@LogConfig(logTag = "BackgroundPermissionPromoSheetProvider")
class BackgroundPermissionPromoSheetProvider(
    private val context: Context,
    private val timeProvider: TimeProvider,
    private val analytics: MailAppAnalytics,
    configuration: Configuration,
): PromoSheetProvider {

    private companion object {
        private const val PREF_NAME = "background_permission_promo"
        /**
         * PREF_NAME only prefixes the keys; the values live in the app's default preferences, not
         * in a file of that name.
         */
        private const val PREF_SHOW_COUNT_KEY = "${PREF_NAME}_show_count"
        private const val PREF_LAST_SHOW_TIME_KEY = "${PREF_NAME}_last_show_time"

        private val LOG = Log.getLog(BackgroundPermissionPromoSheetProvider::class.java)
    }

    private val dialogConfig: Configuration.VkpnsHostSdk.BackgroundPermissionDialog =
        configuration.getVkpnsHostSdk().getBackgroundPermissionDialog()

    private val prefs: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    override suspend fun shouldShow(): Boolean {
        if (!dialogConfig.isEnabled()) {
            return false
        }

        if (dialogConfig.getHelpUrl().isBlank()) {
            return false
        }

        if (context.isPackageInstalled(context.packageName)) {
            return false
        }

        // Example: with a max of 3, counts 0 to 2 pass, and after the third dismissal the count of
        // 3 blocks the promo for good.
        if (getShowCount() >= dialogConfig.getMaxShowCount()) {
            return false
        }

        // A missing timestamp reads as 0, so the first check passes. Otherwise, with a 7-day
        // interval, a sheet dismissed 2 days ago gives 172,800,000 ms, which is below 604,800,000
        // ms, so it is held back.
        if (timeProvider.getCurrentTimeMillis() - getLastShowTime() <
            TimeUnit.DAYS.toMillis(dialogConfig.getShowIntervalDays())) {
            return false
        }

        LOG.i("Background permission promo is available")
        return true
    }

    override fun dismiss() {
        LOG.d("Background permission promo has been shown")
        incrementShowCount()
        saveLastShowTime()
        analytics.onBackgroundPermissionPromoShown()
    }

    private fun getShowCount(): Int = prefs.getInt(PREF_SHOW_COUNT_KEY, 0)

    private fun incrementShowCount() {
        prefs.edit {
            putInt(PREF_SHOW_COUNT_KEY, getShowCount() + 1)
        }
    }

    private fun getLastShowTime(): Long = prefs.getLong(PREF_LAST_SHOW_TIME_KEY, 0)

    private fun saveLastShowTime() {
        prefs.edit {
            putLong(PREF_LAST_SHOW_TIME_KEY, timeProvider.getCurrentTimeMillis())
        }
    }

    override fun createSheet(): BackgroundPermissionBottomSheet {
        return BackgroundPermissionBottomSheet()
    }
}
