/*
 * Carries people suggestions and recent mailbox searches together as one value for the search
 * view.
 */
package ru.pelraro.ui.fragments.mailbox.filter.search

import ru.pelraro.data.entities.RecentMailboxSearch
import ru.pelraro.ui.fragments.mailbox.PeopleSearchSuggestion

data class SearchSuggestionResult(val peopleSuggestions: List<PeopleSearchSuggestion>,
                                  val recentSuggestions: List<RecentMailboxSearch>)
