/*
 * Fintech scroll placeholder whose view type is the fintech scroll stub layout id, the same for
 * every instance.
 */
package com.vk.superapp.ui.widgets.items.stub

import com.vk.superapp.ui.widgets.R
import com.vk.superapp.ui.widgets.items.SuperAppItems

data class SuperAppWidgetFintechScrollStubItem(
    override val animate: Boolean
) : SuperAppItems.SimpleStub() {

    override val viewType: Int
        get() = VIEW_TYPE

    companion object {

        private val layout: Int = R.layout.vk_super_app_fintech_scroll_stub

        val VIEW_TYPE: Int
            get() = layout
    }
}
