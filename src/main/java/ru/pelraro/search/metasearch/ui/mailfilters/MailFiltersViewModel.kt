/*
 * Holds the mail search's filter selection and turns it into search requests. Filter clicks,
 * advanced panel edits and resets all pass through updateState. updateState replaces viewState and
 * publishes it to state only when it differs. It calls loadMail when the caller allows loading and
 * either the search type or the stored advanced config has changed. Advanced panel edits are first
 * kept in pendingFiltersConfig and only take effect through applyEmpty. createSearchData reads
 * viewState and the stored config to build the request data and reports it to analytics.
 */
package ru.pelraro.search.metasearch.ui.mailfilters

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.pelraro.search.common.extension.asLiveData
import ru.pelraro.search.common.livedata.SingleEventLiveData
import ru.pelraro.search.metasearch.data.model.MailFiltersData
import ru.pelraro.search.metasearch.ui.search.SearchResultUi
import ru.pelraro.search.metasearch.util.analytics.SearchScreenAnalyticsHelper
import ru.pelraro.ui.advancedfiltersview.AdvancedFiltersView

/**
 * @param advancedMailFiltersCallback callback from the client to be notified about filters events.
 * @param loadMail action that should send an actual search request.
 */
class MailFiltersViewModel(
        private val searchAnalytics: SearchScreenAnalyticsHelper,
        private val advancedMailFiltersCallback: AdvancedMailFiltersCallback?,
        private val loadMail: () -> Unit
) {

    /**
     * Last applied advanced config. It is kept only while it has any filter selected and is
     * otherwise null; createSearchData reads it.
     */
    private var advancedFiltersConfig: AdvancedFiltersView.FiltersConfig? = null
    private var pendingFiltersConfig: AdvancedFiltersView.FiltersConfig? = null
    private val stateLiveData = MutableLiveData<MailFiltersViewState>()
    private val datesRangeEvent = SingleEventLiveData<AdvancedFiltersView.DatesRange>()
    private val folderEvent = SingleEventLiveData<AdvancedFiltersView.FolderData>()
    private val transactionEvent = SingleEventLiveData<AdvancedFiltersView.TransactionData>()

    val state = stateLiveData.asLiveData()
    val datesRange = datesRangeEvent.asLiveData()
    val folderData = folderEvent.asLiveData()
    @Suppress("unused")
    val transactionData = transactionEvent.asLiveData()
    private val resetEvent = SingleEventLiveData<Unit>()
    val reset = resetEvent.asLiveData()

    /**
     * Current state, readable directly. Only updateState changes it, and updateState also mirrors
     * it into state.
     */
    var viewState: MailFiltersViewState = MailFiltersViewState.getDefault()
        private set

    /**
     * The flags are computed against the previous state before it is overwritten. Example: with no
     * stored config, applying a config with nothing selected makes isFilterConfigChanged true, so
     * loadMail runs while null is stored. Applying the same empty config again compares it with
     * null again and loads again.
     */
    private fun updateState(mailFiltersSearchType: MailFiltersData.SearchType, filtersConfig: AdvancedFiltersView.FiltersConfig?,
                            isAdvancedFiltersExpanded: Boolean, shouldLoadData: Boolean) {
        val newFilterState = viewState.withFilters(mailFiltersSearchType, filtersConfig?.isAnyFilterSelected ?: false, isAdvancedFiltersExpanded)
        val isSearchTypeChanged = mailFiltersSearchType != viewState.mailFiltersSearchType
        val isViewStateChanged = newFilterState != viewState
        val isFilterConfigChanged = filtersConfig != advancedFiltersConfig

        advancedFiltersConfig = filtersConfig?.takeIf { it.isAnyFilterSelected }
        viewState = newFilterState
        if (isViewStateChanged) {
            stateLiveData.value = newFilterState
        }

        // A pure expand or collapse keeps both the type and the stored config, so it never
        // requests. resetFilters passes shouldLoadData false, so a reset never requests either.
        val shouldSendRequest = isSearchTypeChanged || isFilterConfigChanged
        if (shouldLoadData && shouldSendRequest) {
            loadMail.invoke()
        }
    }

    fun createSearchData(query: String): MailFiltersData {
        val config: AdvancedFiltersView.FiltersConfig? = advancedFiltersConfig

        // A missing config yields false toggles and null bounds. The end bound gets 24*60*60*1000
        // = 86,400,000 ms added, so an end date at time T is sent as T + 86,400,000, one day
        // later.
        val data = MailFiltersData(
                query,
                viewState.mailFiltersSearchType,
                config?.firstToggle ?: false,
                config?.secondToggle ?: false,
                config?.thirdToggle ?: false,
                config?.datesRange?.startDate?.time,
                config?.datesRange?.endDate?.time?.let { it + 24 * 60 * 60 * 1000 },
                config?.folder?.id,
                config?.transaction?.category
        )
        searchAnalytics.onMailFiltersUpdated(data, viewState, advancedFiltersConfig)
        return data
    }

    fun onFilterClicked(filterType: SearchResultUi.MailFilters.Type) {
        searchAnalytics.onMailFilterSelected(filterType)
        searchAnalytics.onMailFilterChanged(filterType)
        // MORE maps to null: it only toggles the panel and leaves the search type as it is.
        val newSearchFilterType = when (filterType) {
            SearchResultUi.MailFilters.Type.ALL -> MailFiltersData.SearchType.ALL
            SearchResultUi.MailFilters.Type.FROM -> MailFiltersData.SearchType.FROM
            SearchResultUi.MailFilters.Type.TO -> MailFiltersData.SearchType.TO
            SearchResultUi.MailFilters.Type.MORE -> {
                setAdvancedFiltersExpanded(!viewState.isAdvancedFiltersExpanded)
                null
            }
            SearchResultUi.MailFilters.Type.SUBJECT -> MailFiltersData.SearchType.SUBJECT
        }
        if (newSearchFilterType != null) {
            updateState(newSearchFilterType, advancedFiltersConfig, viewState.isAdvancedFiltersExpanded, true)
        }
    }

    fun onMailFiltersDateFieldClicked() {
        // The picker receives the last picked range as its starting value, and its result is
        // published as a one-shot event.
        advancedMailFiltersCallback?.pickDatesRange(datesRangeEvent.value) { datesRangeEvent.value = it }
    }

    fun onMailFiltersFolderFieldClicked() {
        advancedMailFiltersCallback?.pickFolder { folderEvent.value = it }
    }

    /**
     * Sets type ALL, no config and collapsed without sending a request, then fires the reset
     * event.
     */
    fun resetFilters() {
        updateState(MailFiltersData.SearchType.ALL, null, false, false)
        resetEvent.value = Unit
    }

    private fun setAdvancedFiltersExpanded(isExpanded: Boolean) {
        updateState(viewState.mailFiltersSearchType, advancedFiltersConfig, isExpanded, true)
    }
    /**
     * Сбросить до состояния "свернуто"
     */
    fun collapseAdvancedFilters() {
        setAdvancedFiltersExpanded(false)
    }

    fun applyFiltersConfig(filtersConfig: AdvancedFiltersView.FiltersConfig) {
        updateState(viewState.mailFiltersSearchType, filtersConfig, viewState.isAdvancedFiltersExpanded, true)
    }

    /** Keeps the panel's choices until the panel is closed. */
    fun onAdvancedFiltersChanged(filtersConfig: AdvancedFiltersView.FiltersConfig) {
        pendingFiltersConfig = filtersConfig
    }

    /** Applies the kept choices, an all-cleared set included. */
    fun applyEmpty() {
        // Does nothing when no edit is pending. Clearing the kept config before applying it means
        // it is applied at most once.
        val config = pendingFiltersConfig ?: return
        pendingFiltersConfig = null
        applyFiltersConfig(config)
    }

    fun rejectPending() {
        pendingFiltersConfig = null
    }

    /**
     * Same state change as choosing FROM through onFilterClicked, but without the analytics calls.
     */
    fun selectFromFilter() {
        updateState(MailFiltersData.SearchType.FROM, advancedFiltersConfig, viewState.isAdvancedFiltersExpanded, true)
    }

    fun selectToFilter() {
        updateState(MailFiltersData.SearchType.TO, advancedFiltersConfig, viewState.isAdvancedFiltersExpanded, true)
    }
}
