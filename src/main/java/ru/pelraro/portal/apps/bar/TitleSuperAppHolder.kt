/*
 * Binds a title entry: it sets the text, gives the entry at adapter position 0 a margin from the
 * first-title dimension, then applies the shared styling.
 */
package ru.pelraro.portal.apps.bar

import android.graphics.Typeface
import android.view.View
import ru.pelraro.portal.apps.bar.model.TitleSuperAppItem
import ru.pelraro.portal.kit.R
import ru.pelraro.portal.kit.utils.setMargins

internal class TitleSuperAppHolder(
    view: View,
    configuration: SuperAppAdapter.Configuration,
    sansRomanMedium : Typeface?,
    sansRomanRegular: Typeface?
) : TextSuperAppHolder<TitleSuperAppItem>(view, configuration, sansRomanMedium, sansRomanRegular) {

    override fun bind(item: TitleSuperAppItem, position: Int) {
        titleView.text = item.title
        if (adapterPosition == 0) {
            containerView.resources.getDimension(R.dimen.super_app_title_first_margin_start).toInt().let { itemView.setMargins(it) }
        } else {
            // Reset to zero because holders are reused, and one that once sat first would
            // otherwise keep its margin.
            itemView.setMargins(0)
        }
        super.bind(item, position)
    }
}
