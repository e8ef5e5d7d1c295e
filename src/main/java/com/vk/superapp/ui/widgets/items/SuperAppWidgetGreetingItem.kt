/*
 * Wraps a SuperAppWidgetGreeting as a data-class list item whose base Widget gets only the type,
 * track code, enabled flag and size.
 */
package com.vk.superapp.ui.widgets.items

import androidx.annotation.LayoutRes
import com.vk.superapp.ui.widgets.R
import com.vk.superapp.ui.widgets.SuperAppWidgetGreeting

data class SuperAppWidgetGreetingItem(override val data: SuperAppWidgetGreeting) :
    SuperAppItems.Widget(data.type, data.trackCode, data.settings.isEnabled, data.size) {
    companion object {
        @LayoutRes
        val VIEW_TYPE = R.layout.vk_super_app_greeting_widget
    }

    /**
     * The layout resource id doubles as the view type.
     */
    override val viewType: Int
        get() = VIEW_TYPE
}
