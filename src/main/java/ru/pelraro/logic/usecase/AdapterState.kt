/*
 * Snapshot of the mail list adapter: its items plus the paging, refresh, empty-state and plate
 * values.
 */
package ru.pelraro.logic.usecase

import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.event.AnimatedEmptyState
import ru.pelraro.portal.plate.PlateState

data class AdapterState(val items: List<MailListItem<*>>,
                        val hasMoreMessages: Boolean,
                        val hasAnyLocalItems: Boolean, val refreshResult: RefreshResult,
                        val emptyState: AnimatedEmptyState?, val pulseState: PlateState?) {
    /**
     * Prints only the item count and the pulse state's class name, not their full contents.
     */
    override fun toString(): String {
        return "AdapterState(items size=${items.size}, hasMoreMessages=$hasMoreMessages, hasAnyLocalItems=$hasAnyLocalItems, refreshResult=$refreshResult, emptyState=$emptyState, pulseState=${pulseState?.javaClass?.simpleName})"
    }
}
