/*
 * Builds a plate with two LIGHT-themed buttons and the shared logo but no close button.
 */
package ru.pelraro.kaspersky.promo.plate

import android.content.Context
import ru.pelraro.kaspersky.R
import ru.pelraro.ui.plate.Plate
import ru.pelraro.ui.utils.OnClickListener

internal class SmallPromoWithEnableAndLater(private val onEnableClickListener: OnClickListener) {

    fun build(context: Context): Plate {
        return Plate.Builder(context)
            .setTitle(context.applicationContext.getString(R.string.g))
            .setDescription(context.applicationContext.getString(R.string.f))
            .setFirstButton(
                Plate.ButtonConfig(
                    text = context.applicationContext.getString(R.string.d),
                    theme = Plate.ButtonConfig.Theme.LIGHT,
                    onClickListener = onEnableClickListener
                )
            )
            .setSecondButton(
                Plate.ButtonConfig(
                    text = context.applicationContext.getString(R.string.e),
                    theme = Plate.ButtonConfig.Theme.LIGHT
                )
            )
            .setLogo(SmallPromoLogoConfigProvider().createLogoConfig(context))
            .build()
    }
}
