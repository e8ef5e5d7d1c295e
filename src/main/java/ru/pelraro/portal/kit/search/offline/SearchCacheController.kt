/*
 * Registers the mail message entity and its database with the search cache, but only when the
 * search config reports search as enabled; otherwise initialize does nothing.
 */
package ru.pelraro.portal.kit.search.offline

import android.content.Context
import ru.pelraro.logic.search.SearchConfig
import ru.pelraro.search.offline.SearchCacheDelegate

object SearchCacheController {

    @JvmStatic
    fun initialize(context: Context) {
        if (SearchConfig.getSearchConfig(context).isSearchEnabled) {
            SearchCacheDelegate.registerEntity(
                    DatabaseProviderImpl(context),
                    MailMessageEntityInfoProvider().createEntityInfo()
            )
        }
    }
}
