/*
 * Looks up the description text view in the plate's root layout on every call, with no caching.
 */
package ru.pelraro.ui.fragments.mailbox.plates.redesign

import android.widget.TextView
import com.vk.superapp.R

internal class RedesignedPlateDescriptionClosure2(private val plate: RedesignedPlate) : () -> TextView {

    override fun invoke(): TextView {
        return plate.rootLayout.findViewById(R.id.description)
    }
}
