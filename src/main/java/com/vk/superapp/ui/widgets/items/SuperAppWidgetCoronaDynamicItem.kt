/*
 * Wraps a SuperAppWidgetCoronaDynamic and an optional WebApiApplication as a list item, handing
 * the widget's type, track code, enabled setting, size and update options to SuperAppItems.Widget.
 */
package com.vk.superapp.ui.widgets.items

import androidx.annotation.LayoutRes
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.ui.widgets.R
import com.vk.superapp.ui.widgets.SuperAppWidgetCoronaDynamic

class SuperAppWidgetCoronaDynamicItem(override val data: SuperAppWidgetCoronaDynamic, val app: WebApiApplication?) :
    SuperAppItems.Widget(data.type, data.trackCode, data.settings.isEnabled, data.size, data.updateOptions) {
    companion object {
        @LayoutRes
        val VIEW_TYPE = R.layout.vk_super_app_corona_dynamic_widget
    }

    /**
     * The layout resource id also serves as the view type for every instance.
     */
    override val viewType: Int
        get() = VIEW_TYPE
}
