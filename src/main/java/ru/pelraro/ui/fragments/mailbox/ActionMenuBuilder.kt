/*
 * Builds an ActionMenu from actions registered with addAction, arranged either by the
 * configuration's BarActionsOrder for this BarPlace or in registration order. With an order, three
 * name lists become ALWAYS_SHOWN, IF_ROOM and ALWAYS_HIDDEN items in that sequence, and each name
 * is matched to a registered action. Without one, every registered action keeps its own visibility
 * type. Ids come from a counter that runs across all three lists.
 */
package ru.pelraro.ui.fragments.mailbox

import ru.pelraro.config.Configuration
import ru.pelraro.logic.content.BarPlace

class ActionMenuBuilder(private val configuration: Configuration, private val barPlace: BarPlace) {

    internal data class SupportedItem(val action: ActionMenu.Action,
                                      val subItems: List<SupportedSubItem>,
                                      val visibilityType: ActionMenu.VisibilityType, val callback: () -> Unit)

    internal data class SupportedSubItem(var action: ActionMenu.Action, var callback: () -> Unit)

    private val supportedItems = arrayListOf<SupportedItem>()


    /**
     * A name with no registered action is skipped without using up an index; the counter is
     * returned so the next list continues the numbering.
     */
    private fun appendActionsFromConfig(actionsFromConfig: MutableList<ActionMenu.Action>, visibilityType: ActionMenu.VisibilityType, resultList: ArrayList<ActionMenu.Item>, currentIndex: Int): Int {
        var _currentIndex = currentIndex
        actionsFromConfig.forEach { action ->
            applyToSupportedItem(action.name) { item ->
                resultList.add(createItemWithSubItems(++_currentIndex, item, visibilityType))
            }
        }
        return _currentIndex
    }

    private fun createItemWithSubItems(index: Int, item: SupportedItem, visibilityType: ActionMenu.VisibilityType): ActionMenu.Item {
        // The item id is index + 1, so the ordered path, which pre-increments from 0, yields ids
        // 2, 3, 4 while the default path yields 1, 2, 3. Sub-item ids are id * 10 + position + 1,
        // so item 3 gets sub-items 31, 32.
        val _currentIndex = index + 1
        val subItems = item.subItems.mapIndexed { index, subItem -> ActionMenu.Item(_currentIndex * 10 + index + 1, subItem.action, emptyList(), ActionMenu.VisibilityType.ALWAYS_SHOWN, subItem.callback) }
        return ActionMenu.Item(_currentIndex, item.action, subItems, visibilityType, item.callback)
    }

    /**
     * Only the first registered action with this name is used.
     */
    private fun applyToSupportedItem(name: String, callback: (SupportedItem) -> Unit) {
        for (it in supportedItems) {
            if (it.action.name == name) {
                callback(it)
                break
            }
        }
    }

    private fun buildFromOrder(order: Configuration.BarActionsOrder): List<ActionMenu.Item> {
        val resultList = arrayListOf<ActionMenu.Item>()

        var currentIndex = 0
        currentIndex = appendActionsFromConfig(order.getValue0().toMutableList(), ActionMenu.VisibilityType.ALWAYS_SHOWN, resultList, currentIndex)
        currentIndex = appendActionsFromConfig(order.getValue1().toMutableList(), ActionMenu.VisibilityType.IF_ROOM, resultList, currentIndex)
        appendActionsFromConfig(order.getValue2().toMutableList(), ActionMenu.VisibilityType.ALWAYS_HIDDEN, resultList, currentIndex)
        return resultList
    }

    private fun buildDefaultItems(): List<ActionMenu.Item> {
        val resultList = arrayListOf<ActionMenu.Item>()

        supportedItems.forEachIndexed { index, item ->
            resultList.add(createItemWithSubItems(index, item, item.visibilityType))
        }
        return resultList
    }

    fun build(): ActionMenu {
        val barActionsOrder: Configuration.BarActionsOrder? = configuration.getBarActionsOrder()[barPlace]
        val items = barActionsOrder?.let(::buildFromOrder) ?: buildDefaultItems()
        return ActionMenu(items)
    }

    fun addAction(action: ActionMenu.Action, visibilityType: ActionMenu.VisibilityType, callback: () -> Unit): ActionMenuBuilder {
        // Items registered here always have an empty sub-item list.
        supportedItems.add(SupportedItem(action, emptyList(), visibilityType, callback))
        return this
    }

}
