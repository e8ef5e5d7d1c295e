/*
 * Reports mail search events to the app analytics and tags most of them with a search id kept in
 * this handler. trackSearchStart makes a new id and resets the scroll mark for a new search, and
 * later calls for results, filters, clicks and scrolling reuse that id. resultPosition records how
 * far results have been reported, with -1 meaning that not even the first result has been reported
 * yet. saveState and restoreState carry both values across recreation under fixed Bundle keys.
 */
package ru.pelraro.ui.fragments.mailbox

import android.content.Context
import android.os.Bundle
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.ui.fragments.adapter.BaseMailMessagesAdapter
import ru.pelraro.ui.fragments.adapter.mailholders.MailHeaderViewHolder

class SearchAnalyticsHandler(private val context: Context) : MailsListAnalytics.Handler {
    /**
     * This is null when no sync token is stored, and generated ids then begin with the text null.
     */
    private val accountIdHash: Int? = CommonDataManager.getInstance(context).lastSyncToken?.hashCode()
    private var searchId = "no_id"
    private var resultPosition = -1

    override fun onClickMail(pos: Int, page: Int) {
        MailAppDependencies.analytics(context).onClickMail(pos, page)
    }

    override fun onSelectActionCancel(count: Int) {
        MailAppDependencies.analytics(context).onSelectActionCancel(count)
    }

    private fun generateSearchId(): String {
        val timestamp = System.currentTimeMillis()
        // For example, hash 42 gives "42-" followed by the current time in milliseconds.
        return "$accountIdHash-$timestamp"
    }

    fun trackMailSearchStart(query: String, isNewSearch: Boolean, source: String) {
        MailAppDependencies.analytics(context).onStartSearch(query, isNewSearch, source)
    }

    override fun onHeaderBound(headerViewHolder: MailHeaderViewHolder<*, *>) {
        MailAppDependencies.analytics(context).onMailSearchResultClicked(searchId, headerViewHolder.adapterPosition)
    }

    fun trackSearchStart(
        searchText: String, querySource: String,
        category: String?, isNewSearch: Boolean,
    ) {
        // Only a new search gets a fresh id; a refinement keeps the old id and the scroll mark.
        if (isNewSearch) {
            searchId = generateSearchId()
            resultPosition = -1
        }

        MailAppDependencies.analytics(context)
            .onStartMailSearch(searchId, searchText, querySource, category ?: "without", isNewSearch)
    }

    fun trackFirstResultShown() {
        // Position 1 is sent once per search, and the mark moves to 0 so scroll reporting starts
        // from there.
        if (resultPosition == -1) {
            MailAppDependencies.analytics(context).onMailSearchResultShown(searchId, 1)
            resultPosition = 0
        }
    }

    fun trackSearchFilterMore() {
        MailAppDependencies.analytics(context).onSearchFilterMore(searchId)
    }


    fun trackEmptyResult() {
        MailAppDependencies.analytics(context).onMailSearchEmptyResult(searchId)
    }

    fun trackSearchFilter(filterType: SearchMailsFragment.SearchType) {
        val analytics = MailAppDependencies.analytics(context)
        when (filterType) {
            SearchMailsFragment.SearchType.TEXT -> analytics.onSearchFilterAll(searchId)
            SearchMailsFragment.SearchType.FROM -> analytics.onSearchFilterFrom(searchId)
            SearchMailsFragment.SearchType.TO -> analytics.onSearchFilterTo(searchId)
            SearchMailsFragment.SearchType.SUBJECT -> analytics.onSearchFilterSubject(searchId)
            else -> {}
        }
    }

    override fun onVisibleItemsChanged(first: Int, last: Int, adapter: BaseMailMessagesAdapter<*>) {
        // With the mark at 0 and last at 23, the loop sends positions 11 and 21 and stores 23. A
        // later last of 31 scans 23..31 and sends 31. Index 0, and -1 before any first result,
        // never send.
        if (last > resultPosition) {
            // report every tenth position that has come into view
            for (i in resultPosition..last) {
                if (i > 0 && i % 10 == 0) {
                    MailAppDependencies.analytics(context).onMailSearchResultShown(searchId, i + 1)
                }
            }
            resultPosition = last
        }
    }

    override fun restoreState(instanceState: Bundle) {
        searchId = instanceState.getString("search_analytics_id", "no_id")
        resultPosition = instanceState.getInt("search_analytics_position", 0)
    }

    override fun saveState(outState: Bundle) {
        outState.putString("search_analytics_id", searchId)
        outState.putInt("search_analytics_position", resultPosition)
    }
}
