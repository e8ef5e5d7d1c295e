package com.vk.superapp.browser.internal.ui.menu.action

/**
 * Фабрика для создания [ActionMenuItem]. По сути в ней надо определить, куда относятся данные и
 * какие из них показывать, а какие нет в конкретном экране.
 */
internal interface ActionMenuItemsFactory {
    /**
     * Each itemId should appear once in the result, since ActionMenuDiffUtil matches rows by
     * itemId.
     */
    fun createItems(config: ActionMenuConfig): List<ActionMenuItem>
}
