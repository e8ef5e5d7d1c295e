/*
 * Chooses which promo is due and builds the matching UI for it. shouldShow asks the storage for
 * today's promo and keeps it in selectedPromo, and both createSheet and dismiss read that field,
 * so shouldShow must run first. createSheet picks the mini dialog, the tablet dialog or the phone
 * sheet and passes the promo id and type as arguments. dismiss reschedules the promo, logs that it
 * was shown and prunes stale storage keys.
 */
package ru.pelraro.ui.promosheet.omicronpromo

import android.content.Context
import android.os.Bundle
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.android_utils.SystemUtils
import ru.pelraro.config.Configuration
import ru.pelraro.ui.promosheet.PromoSheet
import ru.pelraro.ui.promosheet.PromoSheetProvider

class OmicronPromoSheetProvider constructor(
    private val appContext: Context,
    private val config: Configuration,
    private val analytics: MailAppAnalytics
) : PromoSheetProvider {

    private var storage: OmicronPromoPreferenceStorage =
        OmicronPromoPreferenceStorage(appContext)

    private var selectedPromo: Configuration.OmicronPromo? = null

    /**
     * With no selected promo the bundle stays empty, and the sheet then closes itself because it
     * reads an empty id.
     */
    private fun createArguments() = Bundle(1)
        .apply {
            selectedPromo?.let {
                putString(ARG_OMICRON_PROMO_ID, it.id)
                putSerializable(ARG_OMICRON_PROMO_TYPE, it.value4 as Configuration.OmicronPlateType)
            }
        }

    /**
     * An empty config returns false without touching storage; otherwise the lookup also registers
     * every promo in storage as a side effect.
     */
    override suspend fun shouldShow(): Boolean {
        val promoList = config.omicronPromos
        if (promoList.isNotEmpty()) {
            selectedPromo = storage.getPromoPlateForShowToday(promoList)
            if (selectedPromo != null) return true
        }
        return false
    }

    /**
     * Does nothing when no promo was selected. The show date is moved forward before the prune.
     */
    override fun dismiss() {
        selectedPromo?.let {
            val showedPromoId = it.id
            storage.markPromoShown(showedPromoId)
            analytics.onOmicronPromoDialogShown(showedPromoId, it.toPromoTypeName())
            storage.syncPromoIds(config.omicronPromos)
        }
    }

    /**
     * The MINI check comes first, so mini plates use the mini dialog even on tablets.
     */
    override fun createSheet(): PromoSheet {
        return when {
            selectedPromo?.value4 == Configuration.OmicronPlateType.MINI -> {
                OmicronMiniPromoDialog().apply { arguments = createArguments() }
            }

            SystemUtils.isTablet(appContext) -> {
                OmicronPromoDialog().apply { arguments = createArguments() }
            }

            else -> OmicronPromoSheet().apply { arguments = createArguments() }
        }
    }

    companion object {
        const val ARG_OMICRON_PROMO_ID = "OmicronPromo.arg_omicron_promo_id"
        const val ARG_OMICRON_PROMO_TYPE = "OmicronPromo.arg_omicron_promo_type"

        /**
         * first throws NoSuchElementException when no promo has the given id.
         */
        fun findPromo(
            promos: List<Configuration.OmicronPromo>,
            promoId: String,
        ) = promos.first { it.id == promoId }
    }
}
