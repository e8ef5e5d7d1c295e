/*
 * Looks up the primary button in the plate's root layout on every call, with no caching.
 */
package ru.pelraro.ui.fragments.mailbox.plates.redesign

import android.widget.Button
import com.fly.app.mail.R

internal class RedesignedPlatePrimaryButtonClosure2(private val plate: RedesignedPlate) : () -> Button {

    override fun invoke(): Button {
        return plate.rootLayout.findViewById(R.id.primary_button)
    }
}
