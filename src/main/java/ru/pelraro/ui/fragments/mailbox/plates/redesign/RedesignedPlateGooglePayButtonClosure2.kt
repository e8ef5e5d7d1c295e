/*
 * Looks up the Google Pay button view in the plate's root layout on every call, with no caching.
 */
package ru.pelraro.ui.fragments.mailbox.plates.redesign

import android.view.View
import com.fly.app.mail.R

internal class RedesignedPlateGooglePayButtonClosure2(private val plate: RedesignedPlate) : () -> View {

    override fun invoke(): View {
        return plate.rootLayout.findViewById(R.id.google_pay_button)
    }
}
