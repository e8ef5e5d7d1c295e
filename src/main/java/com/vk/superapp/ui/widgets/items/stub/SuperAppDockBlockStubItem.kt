/*
 * Placeholder item for the dock block, whose view type is the id of its stub layout resource.
 */
package com.vk.superapp.ui.widgets.items.stub

import com.vk.superapp.ui.widgets.R
import com.vk.superapp.ui.widgets.items.SuperAppItems

data class SuperAppDockBlockStubItem(
    override val animate: Boolean
) : SuperAppItems.SimpleStub() {

    override val viewType: Int
        get() = VIEW_TYPE

    companion object {

        private val layout: Int = R.layout.vk_super_app_dock_block_stub

        /**
         * Same value as layout, shared by every instance.
         */
        val VIEW_TYPE: Int
            get() = layout
    }
}
