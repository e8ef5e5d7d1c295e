/*
 * Backs a filter drop-down for the mail list, holding one selected filter for the current folder.
 * The constructor builds a FiltersCreator from the toolbar and remote search configuration, then
 * keeps its filters, minus attachment filters when a feature flag is off. The selection is stored
 * as an index into that list: selectFilter and resetFilter change it and report analytics, and
 * onFolderSelected resets it to 0 when the folder really changes. getView draws the collapsed row
 * for the current folder, getDropDownView draws each option, and getMaxFilterWidth measures every
 * option in both states.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.ContextualMailBoxFolder;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.fragments.mailbox.filter.ConfigFilterConfigurationFactory;
import ru.pelraro.ui.fragments.mailbox.filter.Filter;
import ru.pelraro.ui.fragments.mailbox.filter.FilterUtils;
import ru.pelraro.ui.fragments.mailbox.filter.FiltersCreator;
import ru.pelraro.ui.fragments.mailbox.filter.FiltersCreatorImpl;
import ru.pelraro.ui.fragments.mailbox.filter.configuration.FilterConfigurationCreator;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarConfiguration;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

@LogConfig(logTag = "MailListFiltersAdapterImpl")
public class MailListFiltersAdapterImpl extends BaseAdapter implements MailListFiltersAdapter {

    private static final Log log = Log.getLog(MailListFiltersAdapterImpl.class);

    private final List<Filter> filters;
    private final FiltersCreator filtersCreator;
    private final ToolbarConfiguration toolbarConfiguration;
    private final Context context;
    private final LayoutInflater layoutInflater;
    /**
     * Index into filters; 0 is the default filter that folder changes and resetFilter return to.
     */
    private int selectedIndex = 0;
    private MailBoxFolder folder;

    /**
     * Context and toolbarConfiguration must be assigned before createFilterConfiguration runs,
     * because it reads both; the filter list is built last, from the creator set up here.
     */
    public MailListFiltersAdapterImpl(Context context, MailBoxFolder freebiesFolder, ToolbarConfiguration toolbarConfiguration) {
        this.context = context;
        this.toolbarConfiguration = toolbarConfiguration;
        filtersCreator = new FiltersCreatorImpl(createFilterConfiguration());
        layoutInflater = LayoutInflater.from(context);
        this.folder = freebiesFolder;
        filters = loadFilters();
    }

    /**
     * Keeps the creator's order but skips any filter FilterUtils reports as having attachments
     * while the feature is off; for example, with four filters, one of them an attachment filter,
     * and the feature disabled, three remain.
     */
    private List<Filter> loadFilters() {
        boolean isFilterFeatureEnabled = isFilterFeatureEnabled();
        List<Filter> filters = new ArrayList<>();
        for (Filter filter : filtersCreator.getFilters()) {
            if (FilterUtils.hasAttachments(filter) && !isFilterFeatureEnabled) {
                continue;
            }
            filters.add(filter);
        }
        return filters;
    }

    /**
     * Combines the toolbar configuration with the search config from the app configuration's
     * filter settings to get the creator of filter configurations.
     */
    private FilterConfigurationCreator createFilterConfiguration() {
        return new ConfigFilterConfigurationFactory(toolbarConfiguration,
                ConfigurationRepository.from(context).getConfiguration().getFilterSettings().getSearchConfig())
                .createFilterConfigurationCreator();
    }

    /**
     * Asks the current context of the located CommonDataManager whether the httpOnlyEight feature
     * is on; this decides whether attachment filters are offered.
     */
    private boolean isFilterFeatureEnabled() {
        return Locator.from(context)
                .locate(CommonDataManager.class)
                .getCurrentContext()
                .isFeatureEnabled(MailFeature.httpOnlyEight, new Void[0]);
    }

    /**
     * Redraws first, then sends analytics only when a folder is set; a folder that
     * ContextualMailBoxFolder treats as to-myself also gets a second, separate event.
     */
    private void reportFilterChanged() {
        notifyDataSetChanged();
        Filter filter = getFilter();
        final MailBoxFolder currFolder = getFolder();
        if (currFolder != null) {
            MailAppDependencies.analytics(getContext()).onCurrentFilterChanged(filter.toString(), currFolder.getId());
            if (ContextualMailBoxFolder.isToMyself(currFolder)) {
                MailAppDependencies.analytics(getContext()).onToMyselfMetaThreadFilterApplied(filter.toString());
            }
        }
    }

    @Override
    public void selectFilter(int index) {
        // Picking the index already selected does nothing, so no redraw or duplicate analytics
        // event happens.
        if (selectedIndex != index) {
            selectedIndex = index;
            reportFilterChanged();
        }
    }

    @Override
    public void onFolderSelected(@NonNull MailBoxFolder folder) {
        // An equal folder is ignored entirely, and nothing is redrawn.
        if (this.folder.equals(folder)) {
            return;
        }
        MailBoxFolder oldFolder = this.folder;
        this.folder = folder;
        log.d("Set filterable folder " + this.folder.getId() + " for account " + this.folder.getAccountName());
        // Folders count as the same when their ids match and the old account name is null or equal
        // to the new one; for example, same id with old account null and new account set keeps the
        // selection.
        boolean isSameFolder = oldFolder.getId().equals(folder.getId()) && (oldFolder.getAccountName() == null || oldFolder.getAccountName().equals(folder.getAccountName()));
        if (!isSameFolder) {
            log.i("Folder has been changed, reset to default filter");
            selectedIndex = 0;
        }
        notifyDataSetChanged();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        Filter filter = getItem(position);
        // The selected row is found by equality with the current filter, not by position.
        boolean isSelected = filter.equals(getFilter());
        return filter.createView(layoutInflater, isSelected, convertView, parent);
    }

    public int getMaxFilterWidth() {
        int maxWidth = 0;
        for (Filter filter : filters) {
            // Each filter is measured both unselected and selected, and the widest of all these is
            // kept, so the drop-down fits any option in either state.
            maxWidth = Math.max(Math.max(maxWidth, measureFilterWidth(filter, false)), measureFilterWidth(filter, true));
        }
        return maxWidth;
    }

    public int measureFilterWidth(Filter filter, boolean isSelected) {
        View filterView = filter.createView(layoutInflater, isSelected, null, null);
        // An UNSPECIFIED spec lets the view report its natural width without any limit.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // The detached view has no parent to give it layout params, so list-style params are set
        // before measuring.
        filterView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        filterView.measure(spec, spec);
        return filterView.getMeasuredWidth();
    }

    @Override
    public int getFilterCount() {
        return selectedIndex;
    }

    @Override
    @NonNull
    public Filter getFilter() {
        return filters.get(selectedIndex);
    }

    @Override
    public void resetFilter() {
        // Goes through selectFilter, so analytics fires only if the selection was not already 0.
        selectFilter(0);
    }

    @Override
    public int getCount() {
        return filters.size();
    }

    @Override
    public Filter getItem(int position) {
        return filters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Filter filter = getItem(position);
        // The collapsed row is drawn for the folder currently set, so it follows onFolderSelected.
        return filter.createFolderView(context, layoutInflater, parent, folder);
    }

    @Override
    public boolean hasActiveFilter() {
        return selectedIndex == 0;
    }

    public Context getContext() {
        return context;
    }

    public MailBoxFolder getFolder() {
        return folder;
    }

    @Override
    public void refresh() {
        notifyDataSetChanged();
    }
}
