/*
 * Placeholder for the mini widgets row, built as a regular-size item that also implements Stub,
 * with its layout resource id as its view type.
 */
package com.vk.superapp.ui.widgets.items.stub

import com.vk.superapp.ui.widgets.R
import com.vk.superapp.ui.widgets.SuperAppWidgetSize
import com.vk.superapp.ui.widgets.items.SuperAppItems

data class SuperAppMiniWidgetsStubItem(
    override val animate: Boolean
) : SuperAppItems.Item(SuperAppWidgetSize.REGULAR), SuperAppItems.Stub {

    override val viewType: Int
        get() = VIEW_TYPE

    companion object {

        private val layout: Int = R.layout.vk_super_app_mini_widgets_stub

        val VIEW_TYPE: Int
            get() = layout
    }
}
