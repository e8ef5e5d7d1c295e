package ru.pelraro.ui.fragments.mailbox.filter;

import ru.pelraro.ui.fragments.mailbox.filter.configuration.AnimatedEmptyStateFilterConfigurationCreator;
import ru.pelraro.ui.fragments.mailbox.filter.configuration.FilterConfigurationCreator;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarConfiguration;

/**
 * Picks the filter configurations for the mail list from the app configuration.
 */
public class ConfigFilterConfigurationFactory {

    private final ToolbarConfiguration toolbarConfiguration;

    /**
     * The search settings of the filters do not change which filters are offered.
     */
    public ConfigFilterConfigurationFactory(ToolbarConfiguration toolbarConfiguration, Object searchConfig) {
        this.toolbarConfiguration = toolbarConfiguration;
    }

    /**
     * Filtered lists show the animated empty states with texts for each filter.
     */
    public FilterConfigurationCreator createFilterConfigurationCreator() {
        return new AnimatedEmptyStateFilterConfigurationCreator(toolbarConfiguration);
    }
}
