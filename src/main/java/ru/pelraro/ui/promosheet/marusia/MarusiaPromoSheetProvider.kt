/*
 * Shows the promo only when the primary locale language is Russian and remote config enables it,
 * and only until the first dismissal. That dismissal sets a flag in a private SharedPreferences
 * file. createSheet fills the sheet with the title and subtitle from the same config.
 */
package ru.pelraro.ui.promosheet.marusia

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.core.content.edit
import java.util.Locale
import ru.pelraro.config.Configuration
import ru.pelraro.ui.promosheet.PromoSheet
import ru.pelraro.ui.promosheet.PromoSheetProvider

class MarusiaPromoSheetProvider(
    private val appContext: Context,
    private val config: Configuration
) : PromoSheetProvider {

    private companion object {
        const val PREFS_NAME = "ru.pelraro.search.marusia.prefs"
        const val IS_MUSIC_PROMO_POPUP_SHOWN_KEY =
            "ru.pelraro.search.marusia.music_promo_popup_shown"
    }

    private val prefs: SharedPreferences = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * API 24 and above expose a locale list whose first entry is the primary one; older versions
     * only offer the single deprecated locale field.
     */
    private val locale: Locale
        get() =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                appContext.resources.configuration.locales[0]
            else
                appContext.resources.configuration.locale


    override suspend fun shouldShow(): Boolean =
        locale.language == "ru" &&
            config.getMarusiaPromoConfig().isEnabled() &&
            !prefs.getBoolean(IS_MUSIC_PROMO_POPUP_SHOWN_KEY, false)

    override fun dismiss() {
        prefs.edit { putBoolean(IS_MUSIC_PROMO_POPUP_SHOWN_KEY, true) }
    }

    override fun createSheet(): PromoSheet {
        return MarusiaPromoSheet.newInstance(
            title = config.getMarusiaPromoConfig().getTitle(),
            subtitle = config.getMarusiaPromoConfig().getSubtitle()
        )
    }
}
