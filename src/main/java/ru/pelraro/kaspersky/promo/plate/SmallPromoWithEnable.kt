/*
 * Builds a single-button plate with a title, a description, a BRAND-themed enable button wired to
 * the given listener, the shared logo and a close button.
 */
package ru.pelraro.kaspersky.promo.plate

import android.content.Context
import ru.pelraro.kaspersky.R
import ru.pelraro.ui.plate.Plate
import ru.pelraro.ui.utils.OnClickListener

internal class SmallPromoWithEnable(private val onEnableClickListener: OnClickListener) {

    fun build(context: Context): Plate {
        // Strings are read through the application context on each build, so they use the same
        // resources as the backdrop sheet's title, subtitle and agree text.
        return Plate.Builder(context)
            .setTitle(context.applicationContext.getString(R.string.g))
            .setDescription(context.applicationContext.getString(R.string.f))
            .setFirstButton(
                Plate.ButtonConfig(
                    text = context.applicationContext.getString(R.string.d),
                    theme = Plate.ButtonConfig.Theme.BRAND,
                    onClickListener = onEnableClickListener
                )
            )
            .setLogo(SmallPromoLogoConfigProvider().createLogoConfig(context))
            .setCloseButton()
            .build()
    }
}
