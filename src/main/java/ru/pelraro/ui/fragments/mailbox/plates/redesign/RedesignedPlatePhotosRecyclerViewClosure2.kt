/*
 * Looks up the photos recycler view in the plate's root layout on every call, with no caching;
 * adapter setup is left to the caller.
 */
package ru.pelraro.ui.fragments.mailbox.plates.redesign

import androidx.recyclerview.widget.RecyclerView
import com.fly.app.mail.R

internal class RedesignedPlatePhotosRecyclerViewClosure2(private val plate: RedesignedPlate) : () -> RecyclerView {

    override fun invoke(): RecyclerView {
        return plate.rootLayout.findViewById(R.id.photos_recycler_view)
    }
}
