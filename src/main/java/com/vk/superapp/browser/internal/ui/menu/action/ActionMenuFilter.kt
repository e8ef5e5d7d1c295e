package com.vk.superapp.browser.internal.ui.menu.action

/**
 * Позволяет убрать из списка меню действий в случае, если оно не может быть показано.
 */
internal interface ActionMenuFilter {
    fun canBeAppliedTo(item: ActionMenuItem): Boolean
    /**
     * A null result drops the item from the menu.
     */
    fun apply(item: ActionMenuItem): ActionMenuItem?
}
