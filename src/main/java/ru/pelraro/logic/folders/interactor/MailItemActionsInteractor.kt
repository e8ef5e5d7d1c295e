package ru.pelraro.logic.folders.interactor

import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.folders.OpenItemAction

/**
 * Opens a clicked mail list item, given its list position, the list's params and the action to
 * perform.
 */
interface MailItemActionsInteractor {
    fun openItem(item: MailListItem<*>, position: Int, itemsListParams: ItemsListParams<*>, openItemAction: OpenItemAction)
}
