/*
 * Backdrop variant that sets the BACKDROP promo type and takes its close-button colour from the
 * current theme; other behaviour comes from its base class.
 */
package ru.pelraro.kaspersky.promo.backdrop

import dagger.hilt.android.AndroidEntryPoint
import ru.pelraro.kaspersky.PromoType
import ru.pelraro.kaspersky.R
import ru.pelraro.ui.utils.resolveThemeColor

@AndroidEntryPoint
class PromoBackdropWithEnable : Hilt_PromoBackdropWithEnable() {
    override val promoType: PromoType
        get() = PromoType.BACKDROP
    override fun getCloseButtonColor(): Int = requireContext().resolveThemeColor(R.attr.c)
}
