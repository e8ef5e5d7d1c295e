/*
 * Looks up the map image view in the plate's root layout on every call, with no caching.
 */
package ru.pelraro.ui.fragments.mailbox.plates.redesign

import android.widget.ImageView
import com.fly.app.mail.R

internal class RedesignedPlateMapClosure2(private val plate: RedesignedPlate) : () -> ImageView {

    override fun invoke(): ImageView {
        return plate.rootLayout.findViewById(R.id.map)
    }
}
