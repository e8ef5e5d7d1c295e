/*
 * Once offline search is initialized, registers a filter for message removals that keeps rows
 * whose _id appears in search_online_result.
 */
package ru.pelraro.portal.kit.search.offline

import com.j256.ormlite.stmt.Where
import ru.pelraro.data.cmd.database.action.MessagesBeingRemovedFilter
import ru.pelraro.data.cmd.database.action.MessagesBeingRemovedFilters
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.search.offline.configurator.InitializationListener

class OfflineSearchInitListener : InitializationListener {

    override fun onInitialized() {
        MessagesBeingRemovedFilters.register(CachedMessagesFilter())
    }

    // Excludes messages referenced by search results from removal
    private class CachedMessagesFilter : MessagesBeingRemovedFilter {
        override fun filter(removeWhere: Where<MailMessage, *>) {
            // The raw condition is joined with and(), so it narrows the existing removal criteria
            // instead of replacing them.
            removeWhere.and().raw("_id not in (select id from search_online_result)")
        }
    }
}
