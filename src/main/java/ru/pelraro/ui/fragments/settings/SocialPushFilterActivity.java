package ru.pelraro.ui.fragments.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.pushfilters.FilterAccessor;
import ru.pelraro.logic.pushfilters.PushFilter;
import ru.pelraro.logic.pushfilters.PushFilterChangedObserver;
import ru.pelraro.logic.pushfilters.PushFilterItem;
import ru.pelraro.logic.pushfilters.PushGroupFilterEntity;

/**
 * Push filters of one kind (social networks, services, folders): a switch for the whole group
 * and the list of single filters under it. The kind comes from the switch key in the
 * "extra_key" extra (see PushFilter.Type.fromKey). Subclasses may show the filters differently
 * by overriding {@link #setupAdapter()} and {@link #onFiltersLoaded(FilterAccessor)}.
 */
public class SocialPushFilterActivity extends PushBaseSettingsActivity {

    /** The group filter of this screen; replaced by the loaded one once filters arrive. */
    protected PushFilter filter;
    private PushFilterSingleAdapter singleAdapter;
    private final List<PushFilterItem> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushFilter.Type type = PushFilter.Type.fromKey(getIntent().getStringExtra("extra_key"));
        filter = new PushGroupFilterEntity(type, readStoredValue());
        addSwitchView();
        setupAdapter();
        updateVisibility();
    }

    @Override
    protected PushFilterChangedObserver createFilterObserver() {
        return PushFilterChangedObserver.createFiltersChangeObserver(getFiltersLoader());
    }

    /** Sets the list adapter of the screen. */
    protected void setupAdapter() {
        singleAdapter = new PushFilterSingleAdapter(this, items);
        setListAdapter(singleAdapter);
    }

    @Override
    public void onFiltersLoaded(FilterAccessor filterAccessor) {
        PushFilter loaded = filterAccessor.getGroupFilter(filter.getFilterType());
        if (loaded != null) {
            filter = loaded;
        }
        items.clear();
        List<PushFilterItem> loadedItems = filterAccessor.get(filter.getFilterType());
        if (loadedItems != null) {
            items.addAll(loadedItems);
        }
        if (singleAdapter != null) {
            singleAdapter.setItems(items);
            singleAdapter.notifyDataSetChanged();
        }
        updateVisibility();
    }

    @Override
    public void onFiltersLoadingFailed() {
        updateVisibility();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        super.onCheckedChanged(buttonView, isChecked);
        // the group's filter follows the switch (a group not saved yet is left alone)
        CommonDataManager.getInstance(this).createPushFilterEditor().markGroup(filter, isChecked);
        updateVisibility();
    }

    /** A tapped filter turns its push on or off. */
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        Object item = l.getItemAtPosition(position);
        if (item instanceof PushFilterItem) {
            PushFilterItem filterItem = (PushFilterItem) item;
            CommonDataManager.getInstance(this).createPushFilterEditor().mark(filterItem, !filterItem.getState());
        }
    }

    /**
     * The list is shown only while the group switch is on; with no filters the empty text of the
     * filter kind is shown instead.
     */
    protected void updateVisibility() {
        ListView list = getListView();
        boolean enabled = readStoredValue();
        boolean empty = list.getAdapter() == null || list.getAdapter().getCount() == 0;
        list.setVisibility(enabled && !empty ? View.VISIBLE : View.INVISIBLE);
        View emptyView = findViewById(android.R.id.empty);
        if (emptyView instanceof TextView) {
            ((TextView) emptyView).setText(filter.getFilterType().getEmptyTitleId());
            emptyView.setVisibility(enabled && empty ? View.VISIBLE : View.GONE);
        }
    }
}
