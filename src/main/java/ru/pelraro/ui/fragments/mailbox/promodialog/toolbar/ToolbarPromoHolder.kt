/*
 * Builds the list of toolbar promos from configuration, merges in the show counts stored by
 * PromoDataStore, and decides which promo is due next. The constructor drops promos whose menu
 * item is not set and saves the resulting list at once, so stored data holds only the kept promos.
 * getPromoToShow reads the shared showData (last show time and next index) to pick candidates in
 * round-robin order. markPromoShown updates the count, time and next index and persists both
 * records.
 */
package ru.pelraro.ui.fragments.mailbox.promodialog.toolbar

import android.content.Context
import ru.pelraro.config.Configuration.FullscreenMenuItemPromo
import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.PromoDataStore.PromoData
import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.PromoDataStore.PromoShowData
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "ToolbarPromoHolder ")
class ToolbarPromoHolder(context: Context, promos: List<FullscreenMenuItemPromo>) {

    private val promoDataStore: PromoDataStore = PromoDataStore(context)
    private val promos: List<PromoData>
    /**
     * Holds the last show time and the index to search from next; only markPromoShown replaces it
     * after construction.
     */
    private var showData: PromoShowData

    init {
        this.promos = buildPromoList(promos, context)
        showData = promoDataStore.loadShowPromoData()
        promoDataStore.savePromoData(this.promos)
    }

    /**
     * Searches from the stored next index, then wraps to the start. For example, with three promos
     * and next index 3 the first search finds nothing and the second scans from index 0. A promo
     * that is found still yields null if its interval since the last show has not elapsed.
     */
    fun getPromoToShow(isResPresentedInMenu: (Int) -> Boolean): PromoData? {
        val nextShowingPromoIndex = showData.nextShowingPromoIndex
        val lastShowingTime = showData.lastShowingTime
        //first check promoIndex from model next to last shown
        val promo = findPresentedPromo(nextShowingPromoIndex, isResPresentedInMenu)
                //if not found, check from beginning of the list
                ?: findPresentedPromo(0, isResPresentedInMenu) ?: return null
        return if (promo.isFrequencyElapsed(lastShowingTime)) promo else null
    }

    fun markPromoShown(id: String) {
        var promoToShow: PromoData? = null
        for (promo in promos) {
            if (promo.id == id) {
                promoToShow = promo
                break
            }
        }
        // An unknown id changes nothing here, yet both records are still saved. Storing index + 1
        // makes the next search begin after this promo.
        promoToShow?.let {
            it.showingNumber = it.showingNumber + 1
            showData = PromoShowData(System.currentTimeMillis(), promos.indexOf(it) + 1)
        }
        promoDataStore.savePromoData(promos)
        promoDataStore.saveShowPromoData(showData)
    }

    private fun findPresentedPromo(startIndex: Int, isResPresentedInMenu: (Int) -> Boolean): PromoData? {
        promos.forEachIndexed { index, promo ->
            if (index >= startIndex && promo.hasRemainingShows() && (isResPresentedInMenu(promo.menuItemResId) || promo.hasNoMenuItemRes())) {
                return promo
            }
        }
        return null
    }

    private fun buildPromoList(configPromos: List<FullscreenMenuItemPromo>, context: Context): MutableList<PromoData> {
        val promos = mutableListOf<PromoData>()
        val dataStoredPromoList = promoDataStore.loadPromoData()
        configPromos.forEach { promo ->
            val dataStoredPromo = dataStoredPromoList?.firstOrNull { it.id == promo.promoId }
            val data = PromoData(
                    promo.promoId, dataStoredPromo?.showingNumber ?: 0,
                    promo.promoTitle, promo.promoDescription,
                    promo.maxShowingNumber, promo.showingIntervalMilliseconds, promo.menuItemId,
                    PromoteMenuHelper.resolveViewId(context, promo.menuItemId)
            )
            if (data.isMenuItemSet()) {
                promos.add(data)
            } else {
                logger.w("Not valid promo received with id = ${data.id} and menuItemId = ${data.menuItemId}")
            }
        }
        return promos
    }

    companion object {
        private val logger = Log.getLog(ToolbarPromoHolder::class.java)
    }
}
