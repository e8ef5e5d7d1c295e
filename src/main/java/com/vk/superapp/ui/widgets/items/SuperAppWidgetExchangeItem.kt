/*
 * Wraps a SuperAppWidgetExchange and an optional WebApiApplication as a list item, handing the
 * widget's type, track code, enabled flag, size and update options to SuperAppItems.Widget.
 */
package com.vk.superapp.ui.widgets.items

import androidx.annotation.LayoutRes
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.ui.widgets.R
import com.vk.superapp.ui.widgets.SuperAppWidgetExchange

class SuperAppWidgetExchangeItem(override val data: SuperAppWidgetExchange, val app: WebApiApplication?) :
    SuperAppItems.Widget(data.type, data.trackCode, data.settings.isEnabled, data.size, data.updateOptions) {
    companion object {
        @LayoutRes
        val VIEW_TYPE = R.layout.vk_super_app_exchange_widget
    }

    /**
     * The layout resource id doubles as the view type, shared by all instances.
     */
    override val viewType: Int
        get() = VIEW_TYPE
}
