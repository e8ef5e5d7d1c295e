/*
 * Holds a menu of items, each with one level of sub-items, and dispatches a selected id to the
 * matching callback.
 */
package ru.pelraro.ui.fragments.mailbox

import androidx.annotation.StringRes

data class ActionMenu(val items: List<Item>) {

    data class Item(val id: Int,
                    val action: Action,
                    val subItems: List<Item>,
                    val visibilityType: VisibilityType, val callback: () -> Unit)

    data class Action(val name: String, @StringRes val titleResId: Int)

    enum class VisibilityType {
        ALWAYS_SHOWN,
        IF_ROOM, ALWAYS_HIDDEN
    }

    /**
     * Each top-level item is checked, then its sub-items, before moving on to the next item. Only
     * the first match runs and the method returns true; it returns false when no id matches,
     * including on an empty list.
     */
    fun performAction(id: Int):Boolean {
        items.forEach {
            if (it.id == id){
                it.callback.invoke()
                return true
            }
            it.subItems.forEach { subItem->
                if (subItem.id == id){
                    subItem.callback.invoke()
                    return true
                }
            }
        }
        return false
    }

}
