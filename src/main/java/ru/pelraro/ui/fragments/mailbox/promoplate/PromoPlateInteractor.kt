/*
 * Exposes the current promo, null when none, and a way to dismiss it.
 */
package ru.pelraro.ui.fragments.mailbox.promoplate

import kotlinx.coroutines.flow.StateFlow
import ru.pelraro.ui.plate.Promo

interface PromoPlateInteractor {
    val promoState: StateFlow<Promo?>

    fun dismissPromo()
}
