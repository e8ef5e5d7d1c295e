/*
 * Looks up the logo image view in the plate's root layout on every call, with no caching.
 */
package ru.pelraro.ui.fragments.mailbox.plates.redesign

import android.widget.ImageView
import com.vk.search.R

internal class RedesignedPlateLogoClosure2(private val plate: RedesignedPlate) : () -> ImageView {

    override fun invoke(): ImageView {
        return plate.rootLayout.findViewById(R.id.logo)
    }
}
