/*
 * Snapshot of search settings. Every flag except isSearchInitialized is read once from
 * Configuration.SearchConfig in init, so later configuration changes do not reach these values.
 * isSearchInitialized asks SearchInitializationState on each read.
 */
package ru.pelraro.logic.search

import ru.pelraro.config.Configuration
import ru.pelraro.search.SearchInitializationState

class SearchConfigImpl(searchConfig: Configuration.SearchConfig) : SearchConfig {

    override val isSearchEnabled: Boolean
    override val isCloudSearchAvailable: Boolean
    override val isSearchOfflineAvailable: Boolean
    override val hasSearchSources: Boolean
    override val isMailSearchEnabled: Boolean
    override val isSearchInitialized: Boolean
        get() = SearchInitializationState.isInitialized

    private val offlineSearchEnabled: Boolean
    private val isCloudSourceEnabled: Boolean
    private val cloudSearchEnabled: Boolean
    private val searchSuggestsEnabled: Boolean
    private val searchHistoryEnabled: Boolean

    init {
        offlineSearchEnabled = searchConfig.isOfflineSearchEnabled()
        hasSearchSources = !searchConfig.getSources().isEmpty()
        isCloudSourceEnabled = searchConfig.getSources().contains("cloud")
        isMailSearchEnabled = searchConfig.getSources().contains("mail") && !searchConfig.isMailSearchDisabled()

        // Search is enabled only when the sources contain "mail", mail search is not disabled and
        // the feature flag is on. For example, sources ["cloud"] give hasSearchSources true but
        // isSearchEnabled false. isMailSearchEnabled must be assigned above this line.
        isSearchEnabled = isMailSearchEnabled && searchConfig.isSearchFeatureEnabled()
        cloudSearchEnabled = searchConfig.isCloudSearchEnabled()
        isCloudSearchAvailable = searchConfig.isCloudSearchAllowed()
        isSearchOfflineAvailable = searchConfig.isOfflineSearchAllowed()
        searchSuggestsEnabled = searchConfig.isSearchSuggestsEnabled()
        searchHistoryEnabled = searchConfig.isSearchHistoryEnabled()
    }

}
