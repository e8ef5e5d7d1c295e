/*
 * Common base for showcase menu rows; it gets REGULAR size through MenuItem and requires menu info
 * plus a dock-block flag.
 */
package com.vk.superapp.ui.widgets.items

import com.vk.superapp.ui.widgets.menu.CustomMenuInfo
import com.vk.superapp.ui.widgets.menu.ShallowUiMenuInfo

abstract class SuperAppShowcaseMenuItem : SuperAppItems.MenuItem() {
    abstract val customMenuInfo: CustomMenuInfo
    abstract val shallowUiMenuInfo: ShallowUiMenuInfo?
    abstract val isDockBlock: Boolean
}
