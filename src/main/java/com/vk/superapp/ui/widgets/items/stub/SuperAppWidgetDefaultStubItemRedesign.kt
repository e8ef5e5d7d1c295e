/*
 * Redesigned default widget placeholder using the v3 stub layout, whose resource id also serves as
 * its view type.
 */
package com.vk.superapp.ui.widgets.items.stub

import com.vk.superapp.ui.widgets.R
import com.vk.superapp.ui.widgets.items.SuperAppItems

data class SuperAppWidgetDefaultStubItemRedesign(
    override val animate: Boolean
) : SuperAppItems.SimpleStub() {

    override val viewType: Int
        get() = VIEW_TYPE

    companion object {

        private val layout: Int = R.layout.vk_super_app_default_stub_item_v3

        val VIEW_TYPE: Int
            get() = layout
    }
}
