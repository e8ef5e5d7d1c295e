/*
 * Holds a one-promo state built once from the factory, and dismissing sets that state to null.
 */
package ru.pelraro.ui.fragments.mailbox.promoplate

import kotlinx.coroutines.flow.MutableStateFlow
import ru.pelraro.ui.plate.Promo

class PromoPlateInteractorImpl(promoFactory: PromoFactory) : PromoPlateInteractor {
    private val promos = listOf(promoFactory.createPromo())
    /**
     * Starts as null when the promo is not available.
     */
    override val promoState: MutableStateFlow<Promo?> = MutableStateFlow(promos.firstOrNull { it.isAvailable() })

    override fun dismissPromo() {
        promoState.value = null
    }
}
