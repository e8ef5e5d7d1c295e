/*
 * Read access to the two suggestion lists. The default methods are plain aliases that return
 * exactly what getSuggestions and getRecentSearches return.
 */
package ru.pelraro.logic.cmd;

import androidx.annotation.NonNull;

import java.util.List;

import ru.pelraro.data.entities.RecentMailboxSearch;
import ru.pelraro.ui.fragments.mailbox.PeopleSearchSuggestion;

public interface SearchSuggestionsCmdResolver {
    @NonNull
    List<PeopleSearchSuggestion> getSuggestions();

    @NonNull
    List<RecentMailboxSearch> getRecentSearches();

    @NonNull
    default List<PeopleSearchSuggestion> getPeopleSuggestions() {
        return getSuggestions();
    }

    @NonNull
    default List<RecentMailboxSearch> getRecentSearchesSuggestions() {
        return getRecentSearches();
    }
}
