/*
 * Stores the toolbar promo campaign list and the show-tracking state as Gson JSON strings in a
 * private SharedPreferences file. PromoData describes one campaign and its show limits, and
 * PromoShowData records when a promo was last shown and which one is next. Callers read both with
 * the load methods and write changes back with the save methods, which replace the whole stored
 * value each time.
 */
package ru.pelraro.ui.fragments.mailbox.promodialog.toolbar

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.android.parcel.Parcelize

/**
 * Every instance opens the same preferences file, so separate instances see the same stored
 * values.
 */
class PromoDataStore(context: Context) {

    companion object {
        private const val PROMO_DATA_KEY = "PROMO_DATA_KEY"
        private const val PROMO_SHOW_DATA_KEY = "PROMO_SHOW_DATA_KEY"
        private val gson = Gson()
    }

    /**
     * When nothing is stored, loadShowPromoData returns (0, 0) for these two values.
     */
    class PromoShowData(val lastShowingTime: Long, val nextShowingPromoIndex: Int) {
        override fun equals(other: Any?): Boolean {
            other as? PromoShowData ?: return false
            return this.lastShowingTime == other.lastShowingTime &&
                    this.nextShowingPromoIndex == other.nextShowingPromoIndex
        }

        override fun hashCode(): Int {
            var result = lastShowingTime.hashCode()
            result = 31 * result + nextShowingPromoIndex
            return result
        }

        override fun toString(): String {
            return "PromoShowData(lastShowingTime=$lastShowingTime, nextShowingPromoIndex=$nextShowingPromoIndex)"
        }
    }

    /**
     * Данные о показываемом промо
     */
    @Parcelize
    class PromoData(
        val id: String,
        var showingNumber: Int,
        val title: String,
        val description: String,
        private val maxShowingNumber: Int,
        private val showingFrequency: Long,
        val menuItemId: String,
        val menuItemResId: Int
    ) : Parcelable {
        /**
         * Example: showingNumber 2 with maxShowingNumber 3 gives true, and showingNumber 3 gives
         * false.
         */
        fun hasRemainingShows() = showingNumber < maxShowingNumber

        /**
         * Uses wall-clock time. Example: now 10000, lastShowingTime 4000 and showingFrequency 5000
         * give 6000 >= 5000, so true.
         */
        fun isFrequencyElapsed(lastShowingTime: Long) =
            System.currentTimeMillis() - lastShowingTime >= showingFrequency

        override fun equals(other: Any?): Boolean {
            other as? PromoData ?: return false
            return this.id == other.id &&
                    this.showingNumber == other.showingNumber &&
                    this.title == other.title &&
                    this.description == other.description &&
                    this.maxShowingNumber == other.maxShowingNumber &&
                    this.showingFrequency == other.showingFrequency &&
                    this.menuItemId == other.menuItemId &&
                    this.menuItemResId == other.menuItemResId
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + showingNumber
            result = 31 * result + title.hashCode()
            result = 31 * result + description.hashCode()
            result = 31 * result + maxShowingNumber
            result = 31 * result + showingFrequency.hashCode()
            result = 31 * result + menuItemId.hashCode()
            result = 31 * result + menuItemResId
            return result
        }

        /**
         * An empty menuItemId counts as set whatever the resource id is. Example: id "x" with
         * menuItemResId 0 gives false.
         */
        fun isMenuItemSet() = menuItemId.isEmpty() || menuItemResId != 0

        fun hasNoMenuItemRes() = menuItemResId == 0

        override fun toString(): String {
            return "PromoData(id=$id, showingNumber=$showingNumber, title=$title, " +
                    "description=$description, maxShowingNumber=$maxShowingNumber, " +
                    "showingFrequency=$showingFrequency, menuItemId=$menuItemId, " +
                    "menuItemResId=$menuItemResId)"
        }
    }

    /**
     * The key constants apply only inside this "toolbar_promo" file.
     */
    private val prefs = context.getSharedPreferences("toolbar_promo", Context.MODE_PRIVATE)

    /**
     * Generic element types are erased at runtime, so Gson needs this token to build PromoData
     * elements rather than generic maps.
     */
    private val promoType: Type = object : TypeToken<List<PromoData>>() {}.type
    private val showPromoType: Type = object : TypeToken<PromoShowData>() {}.type

    /**
     * Returns null when no list was ever saved. Malformed stored JSON makes Gson throw instead of
     * returning null.
     */
    fun loadPromoData(): List<PromoData>? {
        val json = prefs.getString(PROMO_DATA_KEY, null)
        return json?.let { gson.fromJson<List<PromoData>>(json, promoType) }
    }

    /**
     * Falls back to (0, 0) when nothing is stored. With lastShowingTime 0, isFrequencyElapsed
     * passes unless showingFrequency exceeds the current epoch millis.
     */
    fun loadShowPromoData(): PromoShowData {
        val json = prefs.getString(PROMO_SHOW_DATA_KEY, null)
        return (json?.let { gson.fromJson<PromoShowData>(json, showPromoType) })
            ?: PromoShowData(0, 0)
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * load that follows in the same process sees the new list.
     */
    fun savePromoData(data: List<PromoData>) {
        prefs.edit()
            .putString(PROMO_DATA_KEY, gson.toJson(data, promoType))
            .apply()
    }

    fun saveShowPromoData(data: PromoShowData) {
        prefs.edit()
            .putString(PROMO_SHOW_DATA_KEY, gson.toJson(data, showPromoType))
            .apply()
    }
}
