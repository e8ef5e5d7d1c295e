/*
 * Wraps an internal-scroll payload as a list item drawn with the internal scroll layout,
 * forwarding type, track code, enabled flag and size to the Widget base.
 */
package com.vk.superapp.ui.widgets.items.scroll

import com.vk.superapp.ui.widgets.R
import com.vk.superapp.ui.widgets.items.SuperAppItems
import com.vk.superapp.ui.widgets.scroll.SuperAppWidgetInternalScroll

class SuperAppWidgetInternalScrollItem(
    override val data: SuperAppWidgetInternalScroll
) : SuperAppItems.Widget(data.type, data.trackCode, data.settings.isEnabled, data.size) {
    override val viewType: Int get() = layoutRes

    companion object {
        private val layoutRes = R.layout.vk_super_app_internal_scroll
        /**
         * Gives the same id as viewType, so code can match this item without an instance.
         */
        val VIEW_TYPE: Int get() = layoutRes
    }
}
