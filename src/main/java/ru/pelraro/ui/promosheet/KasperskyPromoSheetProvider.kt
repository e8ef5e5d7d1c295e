/*
 * Offers an antivirus promo as a backdrop sheet when the config selects one of the two backdrop
 * promo types and the interactor agrees. The same promo type decides which backdrop variant is
 * built.
 */
package ru.pelraro.ui.promosheet

import ru.pelraro.config.Configuration
import ru.pelraro.kaspersky.KasperskyInteractor
import ru.pelraro.kaspersky.PromoType
import ru.pelraro.kaspersky.promo.backdrop.PromoBackdropWithEnable
import ru.pelraro.kaspersky.promo.backdrop.PromoBackdropWithEnableAndLater

class KasperskyPromoSheetProvider(
    private val kasperskyInteractor: KasperskyInteractor,
    private val kasperskyConfig: Configuration.KasperskyConfig
) : PromoSheetProvider {

    override suspend fun shouldShow(): Boolean {
        // The config check runs first, so shouldShowPromo is never called for other promo types.
        return kasperskyConfig.promoType in listOf(PromoType.BACKDROP, PromoType.BACKDROP_WITH_LATER) && kasperskyInteractor.shouldShowPromo()
    }

    override fun createSheet(): PromoSheet {
        // Every type other than BACKDROP, BACKDROP_WITH_LATER included, builds
        // PromoBackdropWithEnableAndLater.
        return when (kasperskyConfig.promoType) {
            PromoType.BACKDROP -> PromoBackdropWithEnable()
            else -> PromoBackdropWithEnableAndLater()
        }
    }

    override fun dismiss() = Unit
}
