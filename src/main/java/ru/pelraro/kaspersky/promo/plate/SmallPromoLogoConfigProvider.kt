/*
 * Builds the logo setup shared by both small plates: drawable R.drawable.a at 93 by 70.5 dp with
 * an 8 dp end margin, each converted via ViewUtils.dimensionFromDp and truncated by toInt.
 */
package ru.pelraro.kaspersky.promo.plate

import android.content.Context
import ru.pelraro.kaspersky.R
import ru.pelraro.ui.plate.Plate
import ru.pelraro.utils.ViewUtils

internal class SmallPromoLogoConfigProvider {

    fun createLogoConfig(context: Context): Plate.LogoConfig {
        return Plate.LogoConfig(
            logoRes = R.drawable.a,
            widthPx = ViewUtils.dimensionFromDp(93f, context).toInt(),
            heightPx = ViewUtils.dimensionFromDp(70.5f, context).toInt(),
            endMarginPx = ViewUtils.dimensionFromDp(8f, context).toInt()
        )
    }
}
