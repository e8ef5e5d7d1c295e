/*
 * Looks up the container that holds the pay buttons in the plate's root layout on every call, with
 * no caching.
 */
package ru.pelraro.ui.fragments.mailbox.plates.redesign

import android.view.ViewGroup
import com.fly.app.mail.R

internal class RedesignedPlatePayButtonContainerClosure2(private val plate: RedesignedPlate) : () -> ViewGroup {

    override fun invoke(): ViewGroup {
        return plate.rootLayout.findViewById(R.id.pay_button_container)
    }
}
