/*
 * Wraps an assistant widget as a list item; type, track code, enabled setting and size come from
 * data, and the view type is its layout id.
 */
package com.vk.superapp.ui.widgets.items

import com.vk.superapp.ui.widgets.R
import com.vk.superapp.ui.widgets.SuperAppWidgetAssistant

data class SuperAppWidgetAssistantItem(
    override val data: SuperAppWidgetAssistant
) : SuperAppItems.Widget(data.type, data.trackCode, data.settings.isEnabled, data.size) {
    override val viewType: Int
        get() = VIEW_TYPE

    companion object {
        val VIEW_TYPE = R.layout.vk_super_app_assistant_widget
    }
}
