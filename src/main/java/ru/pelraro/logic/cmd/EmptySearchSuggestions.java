package ru.pelraro.logic.cmd;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

import ru.pelraro.data.entities.RecentMailboxSearch;
import ru.pelraro.ui.fragments.mailbox.PeopleSearchSuggestion;

/**
 * No suggestions: what search shows when the suggestion request failed.
 */
public class EmptySearchSuggestions implements SearchSuggestionsCmdResolver {

    @NonNull
    @Override
    public List<PeopleSearchSuggestion> getSuggestions() {
        return Collections.emptyList();
    }

    @NonNull
    @Override
    public List<RecentMailboxSearch> getRecentSearches() {
        return Collections.emptyList();
    }
}
