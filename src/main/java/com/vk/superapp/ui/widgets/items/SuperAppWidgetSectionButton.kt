/*
 * Section button item that passes its SuperAppAction unchanged to SuperAppItems.SectionButton and
 * adds only the layout used as view type.
 */
package com.vk.superapp.ui.widgets.items

import androidx.annotation.LayoutRes
import com.vk.superapp.ui.widgets.R
import com.vk.superapp.ui.widgets.SuperAppAction

class SuperAppWidgetSectionButton(action: SuperAppAction) : SuperAppItems.SectionButton(action) {
    companion object {
        @LayoutRes
        val VIEW_TYPE = R.layout.vk_super_app_widget_section_button
    }

    override val viewType: Int
        get() = VIEW_TYPE
}
