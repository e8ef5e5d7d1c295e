/*
 * Wraps the second assistant widget variant, taking type, track code, enabled setting and size
 * from data; its view type is the V2 layout id.
 */
package com.vk.superapp.ui.widgets.items

import com.vk.superapp.ui.widgets.R
import com.vk.superapp.ui.widgets.SuperAppWidgetAssistantV2

data class SuperAppWidgetAssistantV2Item(
    override val data: SuperAppWidgetAssistantV2
) : SuperAppItems.Widget(data.type, data.trackCode, data.settings.isEnabled, data.size) {
    override val viewType: Int
        get() = VIEW_TYPE

    companion object {
        val VIEW_TYPE = R.layout.vk_super_app_assistant_widget_v2
    }
}
