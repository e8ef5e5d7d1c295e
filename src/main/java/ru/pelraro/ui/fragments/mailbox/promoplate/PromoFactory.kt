/*
 * Produces the Promo that PromoPlateInteractorImpl offers as its initial state.
 */
package ru.pelraro.ui.fragments.mailbox.promoplate

import ru.pelraro.ui.plate.Promo

interface PromoFactory {
    fun createPromo(): Promo
}
