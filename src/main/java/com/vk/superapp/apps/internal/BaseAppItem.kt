/*
 * Base row model for the apps list: each subclass sets a view type constant and defines content
 * equality and identity checks, which isSameElement and equals combine with the view type.
 */
package com.vk.superapp.apps.internal

abstract class BaseAppItem {

    internal var positionType: Placement = Placement.MIDDLE

    abstract var viewType: Int

    open fun getItemId() = -1L

    fun isSameElement(item: BaseAppItem): Boolean = viewType == item.viewType && checkTheSame(item)

    protected abstract fun checkEquals(item: BaseAppItem): Boolean
    protected abstract fun checkTheSame(item: BaseAppItem): Boolean

    /**
     * Overloads rather than overrides Any.equals, so it is used only when called with a
     * BaseAppItem; placement is compared here but not in isSameElement.
     */
    fun equals(item: BaseAppItem): Boolean {
        return viewType == item.viewType && positionType == item.positionType && checkEquals(item)
    }

    companion object {
        const val ITEM_HEADER = 0
        const val ITEM_APP = 1
        const val ITEM_CAROUSEL = 2
        const val ITEM_CAROUSEL_BANNER = 3
        const val ITEM_LIST_CAROUSEL = 4
        const val ITEM_LIST_ACTIVITIES = 5
        const val ITEM_GAME = 6
        const val ITEM_LIST_GAMES = 7
        const val ITEM_GAME_BANNER = 8
    }
}
