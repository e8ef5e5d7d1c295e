/*
 * Finds a CarouselRecyclerView under the given item view by id on every invocation.
 */
package ru.pelraro.ads.ui.folder.mytarget.carousel

import android.view.View
import ru.pelraro.ads.R

internal class PromoCardRecyclerViewLookup(
        private val itemView: View
) : () -> CarouselRecyclerView {

    override fun invoke(): CarouselRecyclerView {
        return itemView.findViewById(R.id.D)
    }
}
