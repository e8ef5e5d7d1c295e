/*
 * Showcase menu placeholder whose view type is its stub layout id.
 */
package com.vk.superapp.ui.widgets.items.stub

import com.vk.superapp.ui.widgets.R
import com.vk.superapp.ui.widgets.items.SuperAppItems

/**
 * isDockBlock and color count in the generated equality but are not read inside this class.
 */
data class SuperAppShowcaseMenuStubItem(
    val isDockBlock: Boolean,
    val color: Int,
    override val animate: Boolean
) : SuperAppItems.MenuItem(), SuperAppItems.Stub {

    override val viewType: Int
        get() = VIEW_TYPE

    companion object {

        private val layout = R.layout.vk_super_app_showcase_menu_stub

        val VIEW_TYPE: Int
            get() = layout
    }
}
