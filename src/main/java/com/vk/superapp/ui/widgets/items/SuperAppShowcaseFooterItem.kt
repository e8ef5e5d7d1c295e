/*
 * A showcase footer row with the same menu info as the default item, but isDockBlock is fixed to
 * false, so it stays out of the constructor and of data class equality.
 */
package com.vk.superapp.ui.widgets.items

import com.vk.superapp.ui.widgets.R
import com.vk.superapp.ui.widgets.menu.CustomMenuInfo
import com.vk.superapp.ui.widgets.menu.ShallowUiMenuInfo

data class SuperAppShowcaseFooterItem(
    override val customMenuInfo: CustomMenuInfo,
    override val shallowUiMenuInfo: ShallowUiMenuInfo?,
) : SuperAppShowcaseMenuItem() {
    // The footer never belongs to the dock block.
    override val isDockBlock: Boolean
        get() = false

    override val viewType: Int
        get() = VIEW_TYPE

    companion object {
        val VIEW_TYPE = R.layout.vk_super_app_showcase_footer_menu_item
    }
}
