package ru.pelraro.ui.fragments.mailbox

import ru.pelraro.ui.promosheet.PromoSheet

/**
 * Stages of the promo flow: empty, requests checked, showing a sheet, and displayed.
 */
sealed class PromoState {

    class ShowPromoState(val promoSheet: PromoSheet) : PromoState()

    object DisplayedPromoState : PromoState()

    object EmptyPromoState : PromoState()

    object RequestsCheckedState : PromoState()

}
