/*
 * Looks up the progress bar view in the plate's root layout on every call, with no caching.
 */
package ru.pelraro.ui.fragments.mailbox.plates.redesign

import android.view.View
import com.vk.search.R

internal class RedesignedPlateProgressBarClosure2(private val plate: RedesignedPlate) : () -> View {

    override fun invoke(): View {
        return plate.rootLayout.findViewById(R.id.progress_bar)
    }
}
