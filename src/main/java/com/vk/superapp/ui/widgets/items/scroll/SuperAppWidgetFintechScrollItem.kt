/*
 * Wraps an internal-scroll payload as a list item drawn with the fintech scroll layout.
 * SuperAppWidgetInternalScrollItem takes the same payload type, so only the view type tells the
 * two apart.
 */
package com.vk.superapp.ui.widgets.items.scroll

import com.vk.superapp.ui.widgets.R
import com.vk.superapp.ui.widgets.items.SuperAppItems
import com.vk.superapp.ui.widgets.scroll.SuperAppWidgetInternalScroll

class SuperAppWidgetFintechScrollItem(
    override val data: SuperAppWidgetInternalScroll
) : SuperAppItems.Widget(data.type, data.trackCode, data.settings.isEnabled, data.size) {
    override val viewType: Int get() = layoutRes

    companion object {
        private val layoutRes = R.layout.vk_super_app_fintech_scroll
        val VIEW_TYPE: Int get() = layoutRes
    }
}
