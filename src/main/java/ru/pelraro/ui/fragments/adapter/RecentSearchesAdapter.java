package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.pelraro.data.entities.RecentMailboxSearch;
import ru.pelraro.ui.fragments.mailbox.SearchMailsFragment;

/**
 * The user's recent searches in the search suggestions; each shown row is reported once to the
 * analytics callback.
 */
public class RecentSearchesAdapter extends BaseAdapter {

    private final Context context;
    private final SearchMailsFragment.SuggestAnalytics analytics;
    private List<RecentMailboxSearch> searches;
    private final Set<Integer> reportedPositions = new HashSet<>();

    public RecentSearchesAdapter(Context context, List<RecentMailboxSearch> searches, SearchMailsFragment.SuggestAnalytics analytics) {
        this.context = context;
        this.searches = searches != null ? searches : new ArrayList<>();
        this.analytics = analytics;
    }

    public void setSearches(List<RecentMailboxSearch> searches) {
        this.searches = searches != null ? searches : new ArrayList<>();
        reportedPositions.clear();
    }

    @Override
    public int getCount() {
        return searches.size();
    }

    @Override
    public RecentMailboxSearch getItem(int position) {
        return searches.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(com.fly.app.mail.R.layout.search_suggest_message, parent, false);
        }
        RecentMailboxSearch search = getItem(position);
        TextView text = convertView.findViewById(com.fly.app.mail.R.id.suggestion);
        text.setText(search.getSearchText());
        if (reportedPositions.add(position)) {
            analytics.onRecentSearchShown(position, search);
        }
        return convertView;
    }
}
