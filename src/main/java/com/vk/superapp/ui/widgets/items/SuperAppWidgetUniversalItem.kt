/*
 * Wraps a UniversalWidget as a data-class list item whose base Widget gets only the type, track
 * code, enabled flag and size.
 */
package com.vk.superapp.ui.widgets.items

import androidx.annotation.LayoutRes
import com.vk.superapp.ui.uniwidgets.dto.UniversalWidget
import com.vk.superapp.ui.widgets.R

data class SuperAppWidgetUniversalItem(override val data: UniversalWidget) :
    SuperAppItems.Widget(data.type, data.trackCode, data.settings.isEnabled, data.size) {
    companion object {
        @LayoutRes
        val VIEW_TYPE = R.layout.vk_super_app_universal_widget
    }

    /**
     * The layout resource id doubles as the view type.
     */
    override val viewType: Int
        get() = VIEW_TYPE
}
