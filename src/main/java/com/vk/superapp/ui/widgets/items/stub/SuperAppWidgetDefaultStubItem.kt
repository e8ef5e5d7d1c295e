/*
 * Default widget placeholder where viewType returns the stub layout resource id, so every item of
 * this class shares one view type.
 */
package com.vk.superapp.ui.widgets.items.stub

import com.vk.superapp.ui.widgets.R
import com.vk.superapp.ui.widgets.items.SuperAppItems

data class SuperAppWidgetDefaultStubItem(
    override val animate: Boolean
) : SuperAppItems.SimpleStub() {

    override val viewType: Int
        get() = VIEW_TYPE

    companion object {

        private val layout: Int = R.layout.vk_super_app_default_stub_item

        val VIEW_TYPE: Int
            get() = layout
    }
}
