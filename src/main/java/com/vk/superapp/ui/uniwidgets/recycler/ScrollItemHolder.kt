/*
 * Base holder for scrolling list items: it gives each item view a highlight background on
 * creation, lets callers drop or restore it, and leaves binding of the item type to subclasses.
 */
package com.vk.superapp.ui.uniwidgets.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vk.superapp.ui.uniwidgets.constructor.UniWidgetConstructor
import com.vk.superapp.ui.uniwidgets.dto.UniversalWidget
import com.vk.superapp.ui.widgets.R
import com.vk.superapp.ui.widgets.holders.SuperAppClickListener

abstract class ScrollItemHolder<T>(private val view: View) :
    RecyclerView.ViewHolder(view) {

    init {
        view.setBackgroundResource(R.drawable.vk_highlight_radius_8)
    }

    /**
     * Disabling sets the background to null, so any other background on the view is lost too.
     */
    fun setRipple(enabled: Boolean) {
        if (enabled) view.setBackgroundResource(R.drawable.vk_highlight_radius_8)
        else view.background = null
    }

    abstract fun bind(
        itemBlock: T,
        uniWidget: UniversalWidget,
        uniConstructor: UniWidgetConstructor<out UniversalWidget>,
        clickListener: SuperAppClickListener,
    )

}
