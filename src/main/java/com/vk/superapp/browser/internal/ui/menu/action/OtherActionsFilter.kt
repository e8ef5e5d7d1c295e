/*
 * Matches only OtherActions items whose action is in excludeActions, and apply maps every matched
 * item to null.
 */
package com.vk.superapp.browser.internal.ui.menu.action

import com.vk.superapp.browser.internal.ui.menu.action.ActionMenuItem.OtherActions

/**
 * Removes the excluded actions from the menu items.
 */
internal class OtherActionsFilter(private val excludeActions: List<OtherAction>) : ActionMenuFilter {

    override fun canBeAppliedTo(item: ActionMenuItem): Boolean {
        return item is OtherActions && item.action in excludeActions
    }

    override fun apply(item: ActionMenuItem): ActionMenuItem? = null

}
