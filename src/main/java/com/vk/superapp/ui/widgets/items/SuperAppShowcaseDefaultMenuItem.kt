/*
 * A showcase menu row whose dock-block flag the caller sets, so data class equality compares all
 * three properties; the view type is the menu item layout id.
 */
package com.vk.superapp.ui.widgets.items

import com.vk.superapp.ui.widgets.R
import com.vk.superapp.ui.widgets.menu.CustomMenuInfo
import com.vk.superapp.ui.widgets.menu.ShallowUiMenuInfo

data class SuperAppShowcaseDefaultMenuItem(
    override val customMenuInfo: CustomMenuInfo,
    override val shallowUiMenuInfo: ShallowUiMenuInfo?,
    override val isDockBlock: Boolean,
) : SuperAppShowcaseMenuItem() {
    override val viewType: Int
        get() = VIEW_TYPE

    companion object {
        val VIEW_TYPE = R.layout.vk_super_app_showcase_menu_item
    }
}
