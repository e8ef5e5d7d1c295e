/*
 * Receives one local load's result: the server count, the loaded items and the list state.
 */
package ru.pelraro.logic.repository

import ru.pelraro.logic.content.MailItemListState
import ru.pelraro.logic.content.MailListItem

interface LoadEntitiesListener {
    fun onEntitiesLoaded(countOnServer: Long, items: List<MailListItem<*>>, listState: MailItemListState)
}
