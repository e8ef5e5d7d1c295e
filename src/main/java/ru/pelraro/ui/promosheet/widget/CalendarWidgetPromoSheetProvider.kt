/*
 * Decides whether the calendar widget promo may appear and records when it has been shown.
 * shouldShow requires the promo to be enabled in configuration and no stored shown flag. dismiss
 * writes that flag to shared preferences and reports the shown event. After the first dismiss,
 * shouldShow stays false for the same preferences.
 */
package ru.pelraro.ui.promosheet.widget

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.Configuration
import ru.pelraro.ui.promosheet.PromoSheetProvider
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "CalendarWidgetPromoSheetProvider")
class CalendarWidgetPromoSheetProvider(
        private val context: Context,
        private val config: Configuration,
        private val analytics: MailAppAnalytics,
        private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
) : PromoSheetProvider {

    private companion object {
        private const val PROMO_POPUP_SHOWN_KEY = "calendar_widget_promo_popup_shown"
        private val log = Log.getLog(CalendarWidgetPromoSheetProvider::class.java)
    }

    /**
     * Logs only when the result is true.
     */
    override suspend fun shouldShow(): Boolean =
            (config.getCalendarWidgetConfig().getPromoConfig().isPromoEnabled() && !isClosedBefore).also {
                if (it) {
                    log.d("Calendar widget promo is available")
                }
            }

    /**
     * A missing key reads as false, so the promo stays eligible until dismiss stores the flag.
     */
    private val isClosedBefore: Boolean get() = prefs.getBoolean(PROMO_POPUP_SHOWN_KEY, false)

    override fun createSheet(): CalendarWidgetPromoSheet = CalendarWidgetPromoSheet()

    override fun dismiss() {
        log.d("Calendar widget promo was shown")
        // The edit extension applies changes asynchronously by default rather than committing
        // synchronously.
        prefs.edit {
            putBoolean(PROMO_POPUP_SHOWN_KEY, true)
        }

        // Reports the variant number taken from this provider's own configuration.
        analytics.onCalendarWidgetPromoShown(config.getCalendarWidgetConfig().getPromoConfig().type.toString())
    }
}
