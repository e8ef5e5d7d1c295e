/*
 * Backdrop variant for BACKDROP_WITH_LATER that adds a secondary title from R.string.e, turns off
 * the close button and resolves both agree-button colours from theme attributes.
 */
package ru.pelraro.kaspersky.promo.backdrop

import dagger.hilt.android.AndroidEntryPoint
import ru.pelraro.kaspersky.PromoType
import ru.pelraro.kaspersky.R
import ru.pelraro.ui.utils.resolveThemeColor

@AndroidEntryPoint
class PromoBackdropWithEnableAndLater : Hilt_PromoBackdropWithEnableAndLater() {
    override val secondaryTitleRes: Int
        get() = R.string.e
    override val promoType: PromoType
        get() = PromoType.BACKDROP_WITH_LATER

    override fun shouldShowCloseButton(): Boolean = false
    override fun getAgreeButtonColor(): Int = requireContext().resolveThemeColor(R.attr.b)
    override fun getAgreeButtonTextColor(): Int = requireContext().resolveThemeColor(R.attr.d)
}
