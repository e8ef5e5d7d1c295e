/*
 * Lists an ads promote widget, passing the type, track code, enabled setting and size from data to
 * Widget; the view type is its layout id.
 */
package com.vk.superapp.ui.widgets.items

import com.vk.superapp.ui.widgets.R
import com.vk.superapp.ui.widgets.SuperAppWidgetAdsPromote

data class SuperAppWidgetAdsPromoteItem(
    override val data: SuperAppWidgetAdsPromote
) : SuperAppItems.Widget(data.type, data.trackCode, data.settings.isEnabled, data.size) {
    override val viewType: Int
        get() = VIEW_TYPE

    companion object {
        val VIEW_TYPE = R.layout.vk_super_app_ads_promote_widget
    }
}
