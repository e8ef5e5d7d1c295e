/*
 * Keeps the display schedule for each promo in a private SharedPreferences file, with one key per
 * promo for each of four values: its id, its next show date, its period and its priority, each
 * named by the promo id plus a suffix. registerPromos adds unseen promos with a show date of now
 * and keeps the period and priority of known ones in step with the config.
 * getPromoPlateForShowToday registers first and then chooses among promos that are due.
 * markPromoShown moves the show date forward by the stored period, and syncPromoIds prunes keys of
 * promos that have left the config.
 */
package ru.pelraro.ui.promosheet.omicronpromo

import android.content.Context
import android.content.SharedPreferences
import ru.pelraro.config.Configuration
import java.util.Date

class OmicronPromoPreferenceStorage constructor(context: Context) {
    companion object {
        private const val OMICRON_SHARED_PREF_NAME = "omicron_promo_storage"

        private const val PROMO_ID_PREF_SUFFIX = "_id_pref"
        private const val PROMO_SHOW_DATE_PREF_SUFFIX = "_show_date"
        private const val PROMO_PERIOD_PREF_SUFFIX = "_period"
        private const val PROMO_PRIORITY_PREF_SUFFIX = "_priority"

        private const val MILLIS_IN_SECOND = 1000L
        private const val SECONDS_IN_MINUTE = 60
        private const val MINUTES_IN_HOUR = 60
        private const val HOURS_IN_DAY = 24
    }

    private val prefs: SharedPreferences = context.getSharedPreferences(
        OMICRON_SHARED_PREF_NAME,
        Context.MODE_PRIVATE
    )

    /**
     * Removes every key whose name contains none of the given ids as a substring, so the id, show
     * date, period and priority keys of promos no longer configured all go.
     */
    private fun removeStalePromos(
        allPromosInPrefs: MutableMap<String, *>,
        promoIdsList: List<String>
    ) {
        val stalePromos = mutableMapOf<String, Any?>()
        allPromosInPrefs
            .filter { (key, _) -> promoIdsList.none { key.contains(it) } }
            .also { stalePromos.putAll(it) }
        stalePromos.forEach {
            prefs.edit().remove(it.key).apply()
        }
    }

    private fun extendShowDate(promoId: String, period: Int) {
        val currentDate = Date().time
        // Period is in days: a period of 3 adds 3 * 86_400_000 = 259_200_000 ms to the current
        // time. The Long factor keeps the product from overflowing Int.
        val promoSuggestedShowDate = currentDate + period * MILLIS_IN_SECOND * SECONDS_IN_MINUTE *
                MINUTES_IN_HOUR * HOURS_IN_DAY
        writeLong(promoId + PROMO_SHOW_DATE_PREF_SUFFIX, promoSuggestedShowDate)
    }

    /**
     * Prunes only when the number of stored id keys differs from the number of configured promos;
     * for example, three stored ids against two configured promos triggers removeStalePromos.
     */
    fun syncPromoIds(promos: List<Configuration.OmicronPromo>) {
        val promoIdsList = promos.map { it.id }
        val allPromosInPrefs = prefs.all
        val promosIds = mutableMapOf<String, Any?>()
        allPromosInPrefs.filter { it.key.contains(PROMO_ID_PREF_SUFFIX) }.also { promosIds.putAll(it) }
        if (promosIds.size != promos.size) {
            removeStalePromos(allPromosInPrefs, promoIdsList)
        }
    }

    /**
     * Registering first gives new promos a show date of now, so they are due at once. A promo is
     * due when its stored date is not later than the current time, and the due promo with the
     * highest value3.priority wins. sortedByDescending is stable, so on equal priorities the
     * earlier promo in the list wins. An empty list returns null.
     */
    fun getPromoPlateForShowToday(promos: List<Configuration.OmicronPromo>):
            Configuration.OmicronPromo? {
        registerPromos(promos)
        val allowedToShow = promos
            .filter {
                val showDate = readLong(it.id + PROMO_SHOW_DATE_PREF_SUFFIX)
                showDate <= Date().time
            }
        return if (allowedToShow.isNotEmpty()) {
            allowedToShow.sortedByDescending { it.value3.priority }[0]
        } else {
            null
        }
    }

    /**
     * The next show date is counted from now, not from the old show date; a period of 0, which is
     * also what an unregistered id reads as, makes the promo due again at once.
     */
    fun markPromoShown(promoId: String) {
        extendShowDate(promoId, readInt(promoId + PROMO_PERIOD_PREF_SUFFIX))
    }

    /**
     * For an id that is already known, only period and priority are rewritten, and only when they
     * differ, so a config change never resets the show date. A new id gets all four keys, with a
     * show date of now.
     */
    fun registerPromos(promos: List<Configuration.OmicronPromo>) {
        promos.forEach {
            if (prefs.all.containsKey(it.id + PROMO_ID_PREF_SUFFIX)) {
                if (readInt(it.id + PROMO_PERIOD_PREF_SUFFIX) != it.value3.period) {
                    writeInt(it.id + PROMO_PERIOD_PREF_SUFFIX, it.value3.period)
                }
                if (readInt(it.id + PROMO_PRIORITY_PREF_SUFFIX) != it.value3.priority) {
                    writeInt(it.id + PROMO_PRIORITY_PREF_SUFFIX, it.value3.priority)
                }
            } else {
                writeString(it.id + PROMO_ID_PREF_SUFFIX, it.id)
                writeLong(it.id + PROMO_SHOW_DATE_PREF_SUFFIX, Date().time)
                writeInt(it.id + PROMO_PERIOD_PREF_SUFFIX, it.value3.period)
                writeInt(it.id + PROMO_PRIORITY_PREF_SUFFIX, it.value3.priority)
            }
        }
    }

    /**
     * Missing keys read as 0; for the show-date key this means the promo counts as due.
     */
    fun readInt(key: String) = prefs.getInt(key, 0)

    fun readLong(key: String) = prefs.getLong(key, 0)

    /**
     * apply() updates the in-memory map right away and writes to disk in the background, so later
     * reads in this process see the new value.
     */
    fun writeInt(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }

    fun writeLong(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }

    fun writeString(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }
}
