/*
 * Supplies a Kaspersky promo plate built from the given interactor and promo type.
 */
package ru.pelraro.ui.fragments.mailbox.promoplate

import ru.pelraro.kaspersky.KasperskyInteractor
import ru.pelraro.kaspersky.PromoType
import ru.pelraro.kaspersky.promo.plate.KasperskyPromoPlate
import ru.pelraro.ui.plate.Promo

class PromoFactoryImpl(
    private val kasperskyInteractor: KasperskyInteractor,
    private val promoType : PromoType
) : PromoFactory {
    /**
     * Each call constructs a new plate instance.
     */
    override fun createPromo() : Promo = KasperskyPromoPlate(kasperskyInteractor, promoType)
}
