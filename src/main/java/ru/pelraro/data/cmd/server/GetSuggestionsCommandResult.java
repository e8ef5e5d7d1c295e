package ru.pelraro.data.cmd.server;

import java.util.List;

import ru.pelraro.ui.fragments.mailbox.SearchSuggestion;

/**
 * The search suggestions the server offers for the typed text.
 */
public class GetSuggestionsCommandResult {

    private final List<SearchSuggestion> suggestions;

    public GetSuggestionsCommandResult(List<SearchSuggestion> suggestions) {
        this.suggestions = suggestions;
    }

    public List<SearchSuggestion> getSuggestions() {
        return suggestions;
    }
}
