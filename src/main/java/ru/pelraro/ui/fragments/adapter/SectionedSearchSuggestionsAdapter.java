/*
 * Drives a sectioned dropdown of search suggestions with three sections: recent searches at index
 * 0, people at 1 and fetched text suggestions at 2. Typing runs the inner filter. On the filter's
 * worker thread it fetches suggestions through the mailbox transport, reads matching recent
 * searches from the database and matches the query against the locally held people list. The three
 * lists travel in FilterResults to publishResults, which hands each list to its section adapter,
 * reports counts to the analytics callback and refreshes every adapter. The section getters rely
 * on the sections list already holding the three adapters in that order.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.fly.app.mail.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutionException;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.RecentMailboxSearch;
import ru.pelraro.logic.cmd.GetSearchSuggestionsCmd;
import ru.pelraro.logic.cmd.SelectRecentSearchesCommand;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.ui.fragments.mailbox.PeopleSearchSuggestion;
import ru.pelraro.ui.fragments.mailbox.SearchMailsFragment;
import ru.pelraro.ui.fragments.mailbox.SearchSuggestion;
import ru.pelraro.util.log.Log;
import ru.pelraro.utils.Locator;

public class SectionedSearchSuggestionsAdapter extends SectionedListAdapter implements Filterable {

    /**
     * A single filter instance, created in the constructor and returned by every getFilter call.
     */
    private final Filter filter;
    private final MailboxContext mailboxContext;
    private final Context context;
    /**
     * Source list for local people matching; when it is null, no people ever match.
     */
    private List<PeopleSearchSuggestion> peopleSuggestions;
    private final SearchMailsFragment.SuggestAnalytics suggestAnalytics;
    private final static Log log = Log.getLog(SectionedSearchSuggestionsAdapter.class);

    public SectionedSearchSuggestionsAdapter(Context context, List<PeopleSearchSuggestion> people,
                                             MailboxContext mailboxContext, SearchMailsFragment.SuggestAnalytics analytics) {
        super(context);
        this.context = context;
        this.mailboxContext = mailboxContext;
        peopleSuggestions = people;
        this.filter = new ArrayFilter();
        this.suggestAnalytics = analytics;
    }

    /**
     * Returns at most five people whose searchable text contains the query, kept in list order.
     * The match is case-sensitive, and performFiltering has already lowercased the query. A null
     * source or empty query gives an empty list. With seven matches, the first five are added and
     * the loop stops at the next element.
     */
    private List<PeopleSearchSuggestion> filterPeopleSuggestions(String query) {
        List<PeopleSearchSuggestion> filtered = new ArrayList<PeopleSearchSuggestion>();
        if (peopleSuggestions != null && !TextUtils.isEmpty(query)) {
            for (PeopleSearchSuggestion peopleSuggestion : peopleSuggestions) {
                if (peopleSuggestion.getSearchableText().contains(query) && filtered.size() < 5) {
                    filtered.add(peopleSuggestion);
                } else if (filtered.size() >= 5) {
                    break;
                }
            }
        }
        return filtered;
    }

    @Override
    protected View getHeaderView(String title, int position, View convertView, ViewGroup parent) {
        // Inflates a header row only when no recycled view is offered; otherwise the recycled row
        // is just retitled.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.search_suggest_header, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(com.vk.qr.R.id.text);
        text.setText(title);
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        getSimpleAdapter().notifyDataSetChanged();
        getPeopleAdapter().notifyDataSetChanged();
        getRecentAdapter().notifyDataSetChanged();
        super.notifyDataSetChanged();
    }

    public void updatePeopleSuggestions(List<PeopleSearchSuggestion> peopleSuggestions) {
        // The filtering source is adopted only if none was set at construction, while the people
        // section itself is updated every time.
        if (this.peopleSuggestions == null) {
            this.peopleSuggestions = peopleSuggestions;
        }
        getPeopleAdapter().setSuggestions(peopleSuggestions);
    }

    /**
     * The casts rely on a fixed section order (0 recent, 1 people, 2 simple); a different order
     * makes them throw ClassCastException.
     */
    private PeopleSearchSuggestionsAdapter getPeopleAdapter() {
        return (PeopleSearchSuggestionsAdapter) sections.get(1).adapter;
    }

    private RecentSearchesAdapter getRecentAdapter() {
        return (RecentSearchesAdapter) sections.get(0).adapter;
    }

    private SimpleSearchSuggestionsAdapter getSimpleAdapter() {
        return (SimpleSearchSuggestionsAdapter) sections.get(2).adapter;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * Returns whatever the people section currently holds, which is the last filtered or updated
     * list.
     */
    public List<PeopleSearchSuggestion> getSelectedPeopleSuggestions() {
        return ((PeopleSearchSuggestionsAdapter) sections.get(1).adapter).getSuggestions();
    }

    /**
     * Orders by weight, highest first: weights 3, 7, 5 sort to 7, 5, 3. Equal weights compare as
     * 0, and Collections.sort is stable, so ties keep their fetched order.
     */
    static final Comparator<SearchSuggestion> suggestionComparator = new Comparator<SearchSuggestion>() {
        @Override
        public int compare(SearchSuggestion lhs, SearchSuggestion rhs) {
            if (lhs.getWeight() < rhs.getWeight()) {
                return 1;
            } else if (lhs.getWeight() > rhs.getWeight()) {
                return -1;
            } else {
                return 0;
            }
        }
    };

    private class ArrayFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Filter calls this on a worker thread, so the blocking getOrThrow calls below do not
            // stall the UI; a null constraint yields three empty lists.
            if (constraint == null) {
                return emptyResults();
            }
            // The query is lowercased and trimmed, so "  Ivan " becomes "ivan"; input of only
            // spaces ends as empty results.
            constraint = constraint.toString().toLowerCase().trim();
            if (TextUtils.isEmpty(constraint.toString())) {
                return emptyResults();
            }
            final Context appContext = context.getApplicationContext();
            final GetSearchSuggestionsCmd fetcher = mailboxContext.getTransport().getSearchSuggestions(appContext, mailboxContext, constraint.toString());
            try {
                // A failed or interrupted fetch is only logged, and the code then reads whatever
                // suggestions the fetcher holds.
                fetcher.execute(Locator.locate(appContext, RequestArbiter.class)).getOrThrow();
            } catch (InterruptedException | ExecutionException e) {
                log.i("Unable to execute GetSearchSuggestions command", e);
            }
            final List<SearchSuggestion> suggestions = fetcher.getSuggestions();
            Command<String, AsyncDbHandler.CommonResponse<RecentMailboxSearch, Integer>> cmd = new SelectRecentSearchesCommand(getContext(), TextUtils.isEmpty(constraint) ? null : constraint.toString());
            try {
                cmd.execute(Locator.locate(getContext(), RequestArbiter.class)).getOrThrow();
            } catch (ExecutionException | InterruptedException e) {
                log.i("Unable to execute SelectRecentSearchesCommand command", e);
            }
            // A database result that is not OK falls back to an empty history list.
            List<RecentMailboxSearch> searches = DatabaseCommandBase.statusOK(cmd.getResult()) ? cmd.getResult().getItems() : new ArrayList<RecentMailboxSearch>();
            if (!suggestions.isEmpty()) {
                Collections.sort(suggestions, suggestionComparator);
            }
            List<PeopleSearchSuggestion> people = filterPeopleSuggestions(constraint.toString());
            return buildResults(people, suggestions, searches);
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<List> arrays = (List<List>) results.values;
            // Only results shaped by buildResults are unpacked. emptyResults also carries three
            // lists, so a blank query clears every section. The refresh below runs in every case.
            if (arrays != null && arrays.size() > 1) {
                List<RecentMailboxSearch> searches = arrays.get(0);
                List<PeopleSearchSuggestion> people = arrays.get(1);
                List<SearchSuggestion> suggestions = arrays.get(2);
                getRecentAdapter().setSearches(searches);
                getPeopleAdapter().setSuggestions(people);
                getSimpleAdapter().setSuggestions(suggestions);
                suggestAnalytics.onHistoryShown(searches.size());
                suggestAnalytics.onSuggestionsShown(suggestions.size());
                suggestAnalytics.onPeopleSuggestionsShown(people);
            }
            notifyDataSetChanged();
        }

        // values holds recent searches, people and simple suggestions, in that order
        private FilterResults buildResults(List<PeopleSearchSuggestion> people, List<SearchSuggestion> suggestions,
                                            List<RecentMailboxSearch> searches) {
            List<List> arrays = new ArrayList<List>();
            arrays.add(searches);
            arrays.add(people);
            arrays.add(suggestions);
            FilterResults results = new FilterResults();
            results.values = arrays;
            // Recent searches are left out of the count: 2 people and 3 suggestions give 5,
            // however many recent searches matched.
            results.count = people.size() + suggestions.size();
            return results;
        }
        private FilterResults emptyResults() {
            return buildResults(new ArrayList<PeopleSearchSuggestion>(), new ArrayList<SearchSuggestion>(), new ArrayList<RecentMailboxSearch>());
        }
    }
}
