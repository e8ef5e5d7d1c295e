/*
 * Wraps a mini-widget payload as a list item drawn with the mini-widgets scroll layout, forwarding
 * type, track code, enabled flag and size to the Widget base.
 */
package com.vk.superapp.ui.widgets.items.scroll

import com.vk.superapp.ui.widgets.R
import com.vk.superapp.ui.widgets.items.SuperAppItems
import com.vk.superapp.ui.widgets.miniwidgets.SuperAppMiniWidget

class SuperAppMiniWidgetsScrollItem(
    override val data: SuperAppMiniWidget
) : SuperAppItems.Widget(data.type, data.trackCode, data.settings.isEnabled, data.size) {
    override val viewType: Int get() = layoutRes

    companion object {
        private val layoutRes = R.layout.vk_super_app_mini_widgets_scroll
        val VIEW_TYPE: Int get() = layoutRes
    }
}
