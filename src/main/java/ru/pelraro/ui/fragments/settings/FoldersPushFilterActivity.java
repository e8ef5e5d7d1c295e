/*
 * Push-filter screen that lists folder filters in one section per account. When filters load, the
 * group filter is refreshed and the items are grouped by account into filtersByAccount. The
 * sectioned adapter is then rebuilt if the set of accounts changed, or else each section's items
 * are replaced in place. The adapter keeps one PushFilterSingleAdapter per section name, and that
 * map's key set is what the account set is compared against.
 */
package ru.pelraro.ui.fragments.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fly.app.mail.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.commons.collections4.Closure;
import org.apache.commons.collections4.IterableUtils;

import ru.pelraro.logic.pushfilters.FilterAccessor;
import ru.pelraro.logic.pushfilters.PushFilter;
import ru.pelraro.logic.pushfilters.PushFilterItem;
import ru.pelraro.ui.fragments.adapter.SectionedListAdapter;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "FoldersPushFilterActivity")
public class FoldersPushFilterActivity extends SocialPushFilterActivity {
    private Map<String, List<PushFilterItem>> filtersByAccount;
    private PushFilterSectionedAdapter pushFilterAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate so the map already exists if the base class delivers
        // filters during creation.
        filtersByAccount = new HashMap<String, List<PushFilterItem>>();
        super.onCreate(savedInstanceState);
    }

    private void groupFiltersByAccount(FilterAccessor accessor) {
        // Each loaded filter is cast to PushFilterItem, and items keep load order inside their
        // account: items for accounts A, B, A give A with two items and B with one. The map is
        // cleared first so accounts no longer present drop out.
        List<? extends PushFilter> filters = accessor.get(filter.getFilterType());
        filtersByAccount.clear();
        IterableUtils.forEach(filters, new Closure<PushFilter>() {
            @Override
            public void execute(PushFilter input) {
                PushFilterItem item = (PushFilterItem) input;
                List<PushFilterItem> accountItems = filtersByAccount.get(item.getAccount());
                if (accountItems == null) {
                    accountItems = new ArrayList<PushFilterItem>();
                    filtersByAccount.put(item.getAccount(), accountItems);
                }
                accountItems.add(item);
            }
        });
    }

    @Override
    public void onFiltersLoaded(FilterAccessor accessor) {
        // The group filter is replaced before grouping, because the list is fetched by its filter
        // type.
        filter = accessor.getGroupFilter(filter.getFilterType());
        groupFiltersByAccount(accessor);
        updateAdapter();
        updateVisibility();
    }

    @Override
    protected void setupAdapter() {
        // Starts with an empty adapter; the first non-empty load differs from its empty section
        // set and triggers a rebuild.
        setListAdapter(pushFilterAdapter = new PushFilterSectionedAdapter(this));
    }

    private void rebuildAdapter() {
        pushFilterAdapter = new PushFilterSectionedAdapter(this);
        // Sections are added in the map's iteration order.
        for (Map.Entry<String, List<PushFilterItem>> accountToFilters : filtersByAccount.entrySet()) {
            pushFilterAdapter.addSection(accountToFilters.getKey(), accountToFilters.getValue());
        }
        setListAdapter(pushFilterAdapter);
    }

    private void updateAdapter() {
        // The set comparison ignores order: the same accounts refresh in place, while any added or
        // removed account forces a rebuild. In both cases the current adapter is notified
        // afterwards.
        if (pushFilterAdapter.sectionsDiffer(filtersByAccount.keySet())) {
            rebuildAdapter();
        } else {
            refreshSections();
        }
        pushFilterAdapter.notifyDataSetChanged();
    }

    private void refreshSections() {
        for (Map.Entry<String, List<PushFilterItem>> accountToFilters : filtersByAccount.entrySet()) {
            // Every key here has a section adapter, because this runs only when the key sets
            // match.
            pushFilterAdapter.updateSection(accountToFilters.getKey(), accountToFilters.getValue());
        }
    }

    private static class PushFilterSectionedAdapter extends SectionedListAdapter {
        /**
         * Sorted by name; used to look up sections and to compare account sets.
         */
        private Map<String, PushFilterSingleAdapter> sectionAdapters;

        private void addSection(String name, List<PushFilterItem> items) {
            PushFilterSingleAdapter subAdapter = new PushFilterSingleAdapter(getContext(), items);
            Section section = new Section(name, subAdapter, true);
            sectionAdapters.put(name, subAdapter);
            add(section);
        }

        private boolean sectionsDiffer(Set<String> sections) {
            return !sectionAdapters.keySet().equals(sections);
        }

        private void updateSection(String name, List<PushFilterItem> items) {
            PushFilterSingleAdapter subAdapter = sectionAdapters.get(name);
            subAdapter.setItems(items);
        }

        private PushFilterSectionedAdapter(Context context) {
            super(context, true);
            sectionAdapters = new TreeMap<String, PushFilterSingleAdapter>();
        }

        @Override
        protected View getSectionHeaderView(String name, int section, View convertView, ViewGroup parent) {
            // Reuses a recycled header view when one is given and only sets its title.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext())
                        .inflate(R.layout.folder_push_preference_header, parent, false);
            }
            TextView title = (TextView) convertView.findViewById(com.vk.qr.R.id.title);
            title.setText(name);
            return convertView;
        }
    }

}
