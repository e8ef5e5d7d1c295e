/*
 * Keeps the last time each promo sheet was shown, in a private SharedPreferences file keyed by
 * promo name, and decides whether enough whole hours have passed to show it again. Callers ask
 * isTimeToShow and, once a sheet is displayed, record it with markShown.
 */
package ru.pelraro.ui.promosheet

import android.content.Context
import android.content.SharedPreferences
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "PromoSheetPeriodManager")
object PromoSheetPeriodManager {
    private val log = Log.getLog(PromoSheetPeriodManager::class.java)

    fun isTimeToShow(context: Context, promoName: String, periodInHours: Int): Boolean {
        val lastShownTime = getPrefs(context).getLong(promoName, 0L)
        return if (lastShownTime == 0L) {
            log.d("Is time for show $promoName = true. PromoSheet not displayed yet")
            true
        } else {
            val currentTime = System.currentTimeMillis()
            // Integer division floors to whole hours: 90 minutes elapsed gives 1, so a 2-hour
            // period still returns false.
            val timeDiffInHours = (currentTime - lastShownTime) / (1000 * 60 * 60)
            (timeDiffInHours >= periodInHours).also {
                log.d("Is time for show $promoName = $it. Time has passed")
            }
        }
    }

    fun markShown(context: Context, promoName: String) {
        val shownTime = System.currentTimeMillis()
        // apply() writes asynchronously, but later reads in the same process see the new value.
        getPrefs(context).edit().putLong(promoName, shownTime).apply()
    }

    private fun getPrefs(context: Context): SharedPreferences =
        context.getSharedPreferences("promo_sheet_period", Context.MODE_PRIVATE)
}
