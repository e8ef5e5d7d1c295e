/*
 * Turns search-screen UI events into calls on two analytics handlers, searchAnalytics and
 * newSearchAnalytics, and often reports one event to both with different parameters. Later events
 * read state that earlier events stored in fields. onResultReceived sets the qid and online flag
 * in currentQuery, onInputActionChanged sets the input source and vertical, onSuggestsBlockShown
 * records block positions, and onMailFiltersUpdated fills filterValues. Many click handlers branch
 * on the current vertical: on ALL they send a block-level event, and on the matching vertical they
 * send an item-level event. onVisibleItemsShown reports each list item only once until
 * onResultReceived accepts a new result and clears the seen set.
 */
package ru.pelraro.search.metasearch.util.analytics

import java.util.EnumMap
import ru.pelraro.search.metasearch.data.model.MailFiltersData
import ru.pelraro.search.metasearch.data.model.SearchResult
import ru.pelraro.search.metasearch.data.model.SearchResultData
import ru.pelraro.search.metasearch.data.model.SearchResultType
import ru.pelraro.search.metasearch.data.provider.SearchQidProvider
import ru.pelraro.search.metasearch.ui.mailfilters.MailFiltersViewState
import ru.pelraro.search.metasearch.ui.search.SearchResultUi
import ru.pelraro.search.metasearch.ui.search.SearchResultUi.AutoCompleteSuggests
import ru.pelraro.search.metasearch.ui.search.SearchResultUi.Contact
import ru.pelraro.search.metasearch.ui.search.SearchViewModel
import ru.pelraro.ui.advancedfiltersview.AdvancedFiltersView.FiltersConfig

/**
 * All state lives in plain mutable fields with no locking. qidProvider is optional, and
 * onQueryRequestChanged is its only user; that call is skipped when qidProvider is null.
 */
class SearchScreenAnalyticsHelper(
    private val searchAnalytics: SearchAnalyticsHandler,
    private val newSearchAnalytics: NewSearchAnalyticsHandler,
    private val qidProvider: SearchQidProvider?
) {
    companion object

    /**
     * onFilterChanged moves this value into previousFiltersConfig before storing a new one, so the
     * pair always holds the last two FiltersConfig values received there.
     */
    private var currentFiltersConfig: FiltersConfig? = null
    private var previousFiltersConfig: FiltersConfig? = null
    /**
     * Stays null until onMailFiltersUpdated runs. While it is null, the ALL-vertical branches of
     * onFilterChanged and onMailFilterChanged send nothing.
     */
    private var filterValues: List<String>? = null

    /**
     * Matches items by SearchResultUi equality. An item equal to one already reported is skipped
     * even at a different position, until onResultReceived clears the set.
     */
    private val shownItems = hashSetOf<SearchResultUi>()

    /**
     * The default qid is empty; onSuggestsBlockShown ignores blocks while it is still empty. The
     * field is replaced through copy and never mutated in place.
     */
    private var currentQuery = CurrentQuery()

    /**
     * Keeps the last accepted ResultDetails for each result type. onResultReceived uses it to drop
     * repeated results for the same requestId.
     */
    private var resultDetailsByType: MutableMap<SearchResultType, ResultDetails> =
        EnumMap<SearchResultType, ResultDetails>(SearchResultType::class.java)

    private var inputActionFrom = AnalyticsSearchInputActionFrom.SEARCH_HISTORY
    /**
     * previousVertical and vertical change together, and only in onInputActionChanged, when it
     * receives a non-null vertical.
     */
    private var previousVertical = AnalyticsVertical.ALL
    private var mailFilter = AnalyticsMailFilter.ALL
    /**
     * Updated only in the MAIL-vertical branch of onMailFilterChanged, so it holds the mail filter
     * that was active before the last change.
     */
    private var previousMailFilter = AnalyticsMailFilter.ALL
    private var vertical = AnalyticsVertical.ALL
    /**
     * Public and set from outside; onResultReceived reads it when it reports a query result of any
     * type other than HISTORY or SUGGESTS.
     */
    var submitType = AnalyticsSubmitType.HISTORY

    // Пары куда первым значением будет имя продукта (название suggestsBlockType),
    // а вторым порядок этого продукта.
    private var suggestsBlockPositions: MutableMap<String, Int> = linkedMapOf()

    fun onScreenClosed() {
        searchAnalytics.offlineSplash()
    }

    /**
     * Always recomputes filterValues. It reports showMailFilter only on the ALL vertical, only
     * when the MAIL block position is known, and only when the current query is online.
     */
    fun onMailFiltersUpdated(
        mailFiltersData: MailFiltersData,
        mailFiltersViewState: MailFiltersViewState,
        filtersConfig: FiltersConfig?
    ) {
        filterValues = buildFilterParams(mailFiltersData, mailFiltersViewState, filtersConfig)
        // The MAIL position must be present so that the blockPosition sent below is never null.
        if (vertical == AnalyticsVertical.ALL && suggestsBlockPositions[AnalyticsVertical.MAIL.name] != null && currentQuery.isOnline) {
            newSearchAnalytics.showMailFilter(
                qid = currentQuery.qid,
                vertical = vertical,
                blockType = AnalyticsVertical.MAIL,
                blockPosition = (suggestsBlockPositions[AnalyticsVertical.MAIL.name])?.plus(1),
                activeFilter = filterValues!!
            )
        }
    }

    fun onMailFiltersViewStateChanged(currentMailFiltersViewState: MailFiltersViewState) {
        newSearchAnalytics.showFilter(currentQuery.qid, currentMailFiltersViewState.mailFiltersSearchType.name)
    }

    /**
     * When the input came from search history, the cross-button flag is always sent as null,
     * whatever the argument is.
     */
    fun onCrossButtonClicked(isCrossButtonClicked: Boolean) {
        if (inputActionFrom == AnalyticsSearchInputActionFrom.SEARCH_HISTORY) {
            newSearchAnalytics.clickSearchInput(from = inputActionFrom.toSearchInputParam(),
                isCrossButtonClicked = null)
        } else {
            newSearchAnalytics.clickSearchInput(from = inputActionFrom.toSearchInputParam(),
                isCrossButtonClicked = isCrossButtonClicked.toBoolParam())
        }
    }

    fun onSearchHistoryCleared() {
        searchAnalytics.back(currentQuery.qid)
        newSearchAnalytics.clickBack(currentQuery.qid, inputActionFrom.toSearchInputParam())
    }

    /**
     * The old handler receives posInSuggest unchanged, and the new handler receives it one-based,
     * so 0 is sent as 1. Only the new handler receives previousQuery.
     */
    fun onAutoCompleteSuggestClicked(autoCompleteSuggests: AutoCompleteSuggests.Data, position: Int, posInSuggest: Int, previousQuery: String) {
        searchAnalytics.suggestItem(
            currentQuery.qid,
            position,
            posInSuggest,
            autoCompleteSuggests.blockPosition,
            autoCompleteSuggests.textToDisplay,
            AnalyticsSuggestsBlockType.PADS,
            currentQuery.queryRequest.query,
            currentQuery.isOnline
        )
        newSearchAnalytics.clickAutocomplete(currentQuery.qid, previousQuery, autoCompleteSuggests.textToDisplay, posInSuggest + 1)
    }

    /**
     * Builds the reported filter name from the difference between the last two FiltersConfig
     * values, or from toString for any other filter type. A null name sends nothing. A filter that
     * is not a FiltersConfig leaves the stored configs untouched.
     */
    fun onFilterChanged(filter: Any) {
        val filterParam = if (filter is FiltersConfig) {
            previousFiltersConfig = currentFiltersConfig
            currentFiltersConfig = filter
            // The `!!` cannot fail, because currentFiltersConfig was assigned on the previous
            // line. previousFiltersConfig is null on the first call.
            previousFiltersConfig.diffFilterParam(currentFiltersConfig!!).first
        } else filter.toString()
        if (filterParam != null) {
            when(vertical) {
                AnalyticsVertical.ALL -> {
                    if (filterValues != null) {
                        newSearchAnalytics.clickMailFilterMore(
                            qid = currentQuery.qid,
                            vertical = vertical,
                            blockType = AnalyticsVertical.MAIL,
                            blockPosition = suggestsBlockPositions[AnalyticsVertical.MAIL.name]?.plus(1),
                            activeFilters = filterValues!!,
                            filter = filterParam
                        )
                    }
                }

                // Uses the second element of the diff as the value flag once any config has been
                // stored; otherwise it sends true. After a non-FiltersConfig filter, the diff of
                // the previously stored pair is reused.
                AnalyticsVertical.MAIL -> {
                    val filterValueParam = if (currentFiltersConfig != null) {
                        previousFiltersConfig.diffFilterParam(currentFiltersConfig!!).second.toBoolParam()
                    } else true.toBoolParam()
                    newSearchAnalytics.clickFilterMore(currentQuery.qid, filterParam, filterValueParam)
                }

                else -> {}
            }
        }
    }

    /**
     * On ALL it reports the raw filter type together with the current filterValues. On MAIL it
     * shifts the stored filter into previousMailFilter and reports the change from the old filter
     * to the new one.
     */
    fun onMailFilterChanged(mailFilter: SearchResultUi.MailFilters.Type) {
        when (vertical) {
            AnalyticsVertical.ALL -> {
                if (filterValues != null) {
                    newSearchAnalytics.clickMailFilter(
                        qid = currentQuery.qid,
                        vertical = vertical,
                        blockType = AnalyticsVertical.MAIL,
                        blockPosition = suggestsBlockPositions[AnalyticsVertical.MAIL.name]?.plus(1),
                        activeFilters = filterValues!!,
                        filter = mailFilter
                    )
                }
            }

            AnalyticsVertical.MAIL -> {
                previousMailFilter = this.mailFilter
                this.mailFilter = mailFilter.toAnalyticsMailFilter()
                newSearchAnalytics.clickFilter(currentQuery.qid, previousMailFilter, this.mailFilter)
            }

            else -> {}
        }
    }

    /**
     * Returns early until a result has supplied a qid. A block shown before that is neither
     * reported nor recorded, so later readers fall back to their defaults.
     */
    fun onSuggestsBlockShown(vertical: AnalyticsVertical, suggestsBlockType: AnalyticsSuggestsBlockType, blockPosition: Int) {
        if (currentQuery.qid.isEmpty()) return
        searchAnalytics.showBlock(currentQuery.qid, vertical, suggestsBlockType, blockPosition, currentQuery.isOnline)
        suggestsBlockPositions[suggestsBlockType.name] = blockPosition
    }

    /**
     * Only online queries are reported. count is passed before the position, and the position is
     * made one-based, so 0 becomes 1.
     */
    fun onSuggestsBlockClicked(vertical: AnalyticsVertical, suggestsBlockType: AnalyticsSuggestsBlockType, blockPosition: Int, count: Int) {
        if (currentQuery.isOnline) newSearchAnalytics.showBlock(
            currentQuery.qid,
            vertical,
            suggestsBlockType,
            count,
            blockPosition + 1
        )
    }

    fun onScreenShown() {
        searchAnalytics.showOfflineSplash()
    }

    /**
     * The old handler gets the qid argument and the new handler gets currentQuery.qid. When
     * onResultReceived calls this, the two are equal, because currentQuery is updated first.
     */
    fun onResultsShown(qid: String, size: Int) {
        searchAnalytics.showHistory(qid, size, currentQuery.isOnline)
        newSearchAnalytics.showHistory(currentQuery.qid, size, inputActionFrom.toSearchInputParam())
    }

    /**
     * Looks up the section position under the uppercased header type name: a stored 0 gives 1, and
     * a missing entry also gives 1. The new handler is always told the vertical is ALL.
     */
    fun onHeaderShown(analyticsVertical: AnalyticsVertical, headerType: SearchResultUi.HeaderResult.Type) {
        searchAnalytics.allByVertical(analyticsVertical, currentQuery.qid, currentQuery.isOnline)
        val sectionPosition = suggestsBlockPositions[headerType.name.uppercase()]?.let { it + 1 } ?: 1
        newSearchAnalytics.clickShowAll(currentQuery.qid, AnalyticsVertical.ALL, headerType, sectionPosition)
    }

    fun onMailFilterSelected(mailFilter: SearchResultUi.MailFilters.Type) {
        searchAnalytics.filter(currentQuery.qid, mailFilter.toAnalyticsMailFilter(), vertical)
    }

    /**
     * The old handler receives the raw position. On MAIL, the new handler receives position - 1,
     * so position 5 becomes 4, and getPagesCount is applied to that same shifted value.
     */
    fun onMailLetterClicked(letter: SearchResultUi.MailLetter, position: Int) {
        searchAnalytics.mail(
            currentQuery.qid,
            letter.id,
            letter.letterData.dateMillis,
            vertical,
            position,
            letter.posInBlock,
            letter.blockPosition,
            currentQuery.isOnline
        )
        when (vertical) {
            AnalyticsVertical.ALL -> newSearchAnalytics.clickBlock(
                currentQuery.qid,
                vertical,
                AnalyticsVertical.MAIL,
                letter.posInBlock + 1
            )

            AnalyticsVertical.MAIL -> newSearchAnalytics.clickMail(currentQuery.qid, vertical, (position - 1).getPagesCount(), position - 1)
            else -> {}
        }
    }

    /**
     * Unlike most lookups here, this one reads the block position under
     * AnalyticsVertical.MAIL.param instead of MAIL.name.
     */
    fun onMailTabOpened() {
        searchAnalytics.more_mail()
        val mailParam = AnalyticsVertical.MAIL.param
        val sectionPosition = suggestsBlockPositions[mailParam]?.let { it + 1 } ?: 1
        newSearchAnalytics.clickMoreMail(currentQuery.qid, vertical, AnalyticsVertical.MAIL, sectionPosition)
    }

    /**
     * Only the new handler is told; the isDelete flag is passed through as given.
     */
    fun onHistoryItemDeleted(history: SearchResultUi.History, position: Int, isDelete: Boolean) {
        newSearchAnalytics.clickHistoryItem(
            currentQuery.qid,
            position,
            history.type.toHistoryParam(),
            isDelete.toBoolParam(),
            inputActionFrom.toSearchInputParam()
        )
    }

    /**
     * Only the old handler is told, with isDelete false. The current qid goes into historyId.
     */
    fun onHistoryItemClicked(history: SearchResultUi.History, position: Int) {
        searchAnalytics.historyItem(
            historyId = currentQuery.qid,
            position = position,
            isDelete = false,
            text = history.query,
            isOnline = currentQuery.isOnline
        )
    }

    /**
     * Same as a plain click, but with isDelete true.
     */
    fun onHistoryItemLongClicked(history: SearchResultUi.History, position: Int) {
        searchAnalytics.historyItem(
            historyId = currentQuery.qid,
            position = position,
            isDelete = true,
            text = history.query,
            isOnline = currentQuery.isOnline
        )
    }

    fun onVerticalShown(analyticsVertical: AnalyticsVertical) {
        searchAnalytics.vertical(analyticsVertical, currentQuery.qid, currentQuery.isOnline)
    }

    /**
     * A null vertical updates only the input source. A non-null vertical shifts the old value into
     * previousVertical, so passing the same vertical twice makes the two fields equal.
     */
    fun onInputActionChanged(from: AnalyticsSearchInputActionFrom, vertical: AnalyticsVertical?) {
        inputActionFrom = from
        if (vertical != null) {
            previousVertical = this.vertical
            this.vertical = vertical
        }
    }

    /**
     * Compares against previousVertical, not the current vertical, and nothing is sent when they
     * match. State is not changed here.
     */
    fun onVerticalSelected(analyticsVertical: AnalyticsVertical) {
        if (previousVertical != analyticsVertical) {
            newSearchAnalytics.clickVerticalBlock(currentQuery.qid, previousVertical, analyticsVertical)
        }
    }

    /**
     * The empty default qid marks that no result has been accepted yet. isOnline starts true and
     * is reset to true when the query request changes.
     */
    data class CurrentQuery(
        val qid: String = "",
        val isOnline: Boolean = true,
        val queryRequest: SearchViewModel.QueryRequest = SearchViewModel.getDefaultQuery(),
        val from: AnalyticsSearchInputActionFrom = AnalyticsSearchInputActionFrom.SEARCH_HISTORY,
        val vertical: AnalyticsVertical = AnalyticsVertical.ALL,
        val submitType: AnalyticsSubmitType = AnalyticsSubmitType.HISTORY
    )

    /**
     * pqid is the qid of the first result accepted for a given requestId and type; a later
     * accepted result for the same request keeps it.
     */
    private data class ResultDetails(
        val requestId: String,
        val pqid: String,
        val isOnline: Boolean
    )

    /**
     * Both new-handler events send posInBlock one-based. The old handler always receives the raw
     * position and posInBlock, whatever the vertical.
     */
    fun onSerpSiteClicked(site: SearchResultUi.SerpSite, position: Int) {
        when (vertical) {
            AnalyticsVertical.ALL -> newSearchAnalytics.clickBlock(
                qid = currentQuery.qid,
                vertical = vertical,
                blockType = AnalyticsVertical.SITES,
                clickPosition = site.posInBlock + 1
            )

            AnalyticsVertical.SITES -> newSearchAnalytics.clickSite(currentQuery.qid, site.posInBlock + 1, site.url)
            else -> {}
        }

        searchAnalytics.link(
            currentQuery.qid,
            site.url,
            vertical,
            position,
            site.posInBlock,
            currentQuery.isOnline
        )
    }

    fun onSpellcheckerClicked(spellchecker: SearchResult.Spellchecker) {
        newSearchAnalytics.showSpellchecker(
            qid = currentQuery.qid,
            type = spellchecker.toSpellcheckerParam(),
            vertical = vertical
        )
    }

    fun onVerticalTabClicked(analyticsVertical: AnalyticsVertical) {
        newSearchAnalytics.showVerticalBlock(
            qid = currentQuery.qid,
            vertical = analyticsVertical
        )
    }

    /**
     * Sends the call flag as true. On CONTACTS the raw position is passed, unlike the mail click,
     * which subtracts 1. Contacts whose type is not RESULT are also reported as quick-answer
     * items.
     */
    fun onContactClicked(contact: Contact, position: Int) {
        when (vertical) {
            AnalyticsVertical.ALL -> newSearchAnalytics.clickBlockCall(
                currentQuery.qid,
                vertical,
                AnalyticsVertical.CONTACTS,
                contact.posInBlock + 1,
                true.toBoolParam()
            )

            AnalyticsVertical.CONTACTS -> newSearchAnalytics.clickContact(currentQuery.qid, vertical, position, position.getPagesCount(), true.toBoolParam())
            else -> {}
        }
        searchAnalytics.contactCall(
            currentQuery.qid,
            vertical,
            contact.id,
            position,
            contact.posInBlock,
            contact.blockPosition,
            currentQuery.isOnline
        )
        if (contact.type != Contact.Type.RESULT) {
            newSearchAnalytics.clickQuickAnswerItem(currentQuery.qid, contact.type.toContactParam(), contact.posInBlock + 1, true.toBoolParam())
        }
    }

    /**
     * Mirrors onContactClicked, with the call flag false and contact instead of contactCall for
     * the old handler.
     */
    fun onContactOpened(contact: Contact, position: Int) {
        when (vertical) {
            AnalyticsVertical.ALL -> newSearchAnalytics.clickBlockCall(
                currentQuery.qid,
                vertical,
                AnalyticsVertical.CONTACTS,
                contact.posInBlock + 1,
                false.toBoolParam()
            )

            AnalyticsVertical.CONTACTS -> newSearchAnalytics.clickContact(currentQuery.qid, vertical, position, position.getPagesCount(), false.toBoolParam())
            else -> {}
        }
        searchAnalytics.contact(
            currentQuery.qid,
            vertical,
            contact.id,
            position,
            contact.posInBlock,
            contact.blockPosition,
            currentQuery.isOnline
        )
        if (contact.type != Contact.Type.RESULT) {
            newSearchAnalytics.clickQuickAnswerItem(currentQuery.qid, contact.type.toContactParam(), contact.posInBlock + 1, false.toBoolParam())
        }
    }

    /**
     * On ALL it sends posInBlock one-based. On CLOUD it sends the raw position with the file type
     * and formatted update time. The old handler always receives the thumbnail's presence as a
     * boolean.
     */
    fun onCloudFileClicked(file: SearchResultUi.CloudFile, position: Int) {
        when (vertical) {
            AnalyticsVertical.ALL -> newSearchAnalytics.clickBlock(
                currentQuery.qid,
                vertical,
                AnalyticsVertical.CLOUD,
                file.posInBlock + 1
            )

            AnalyticsVertical.CLOUD -> newSearchAnalytics.clickFile(currentQuery.qid, position, file.getFileType(), file.formatUpdTime())
            else -> {}
        }
        searchAnalytics.cloud(
            currentQuery.qid,
            vertical,
            file.blockPos,
            position,
            file.posInBlock,
            file.isDirective,
            file.thumbnail != null,
            file.updTimestamp,
            currentQuery.isOnline
        )
    }

    fun onSearchButtonClicked() {
        searchAnalytics.showOfflineNotify(currentQuery.qid, vertical)
    }

    fun onOfflineNotifyClicked() {
        searchAnalytics.offlineNotify(currentQuery.qid, vertical)
    }

    /**
     * Drops a result when one with the same type and requestId was already accepted, unless it
     * upgrades that entry from offline to online. For example, request A arrives offline and is
     * accepted. It then arrives online and is accepted again, keeping the first pqid. A third
     * arrival of A, online or offline, returns here.
     */
    fun onResultReceived(result: SearchResultData) {
        val cachedDetail = resultDetailsByType[result.type]
        // True only when this type already has an accepted entry with the same requestId; a new
        // requestId always passes.
        val isResultOnline = cachedDetail != null && cachedDetail.requestId == result.requestId
        if (isResultOnline) {
            if (!result.isOnline) return
            if (cachedDetail.isOnline) return
        }
        // Clearing here lets every visible item be reported again for the accepted result.
        shownItems.clear()

        // Updated before dispatch, so the handlers below and later events read the new qid and
        // online flag.
        currentQuery = currentQuery.copy(qid = result.qid, isOnline = result.isOnline)
        val details = ResultDetails(
            requestId = result.requestId,
            pqid = if (isResultOnline) cachedDetail.pqid else result.qid,
            isOnline = result.isOnline
        )
        resultDetailsByType[result.type] = details

        // History and suggest results are routed to their own show methods. Every other type is
        // reported as a query result with the kept pqid and the current submitType.
        when (result.type) {
            SearchResultType.HISTORY -> onResultsShown(result.qid, result.history.size)
            SearchResultType.SUGGESTS -> onSuggestsShown(result.qid, result.textSuggests.size)
            else -> searchAnalytics.showQuery(
                result.qid,
                details.pqid,
                vertical,
                submitType,
                currentQuery.queryRequest.query,
                result.isOnline
            )
        }
    }

    /**
     * A different request resets isOnline to true but keeps the old qid until the next result
     * arrives. The qid is pushed to the provider on every call, even when nothing changed.
     */
    fun onQueryRequestChanged(value: SearchViewModel.QueryRequest) {
        if (currentQuery.queryRequest != value) {
            currentQuery = currentQuery.copy(isOnline = true, queryRequest = value)
        }
        qidProvider?.setQid(currentQuery.qid)
    }

    /**
     * Only online queries are reported, and the mail count is sent as a string.
     */
    fun onMailsActionSelected(read: SelectActionType, selectedMails: Int) {
        if (currentQuery.isOnline) newSearchAnalytics.selectActionClick(
            qid = currentQuery.qid,
            count = selectedMails.toString(),
            action = read.actionName
        )
    }

    /**
     * The old handler gets the qid argument, while the new handler gets currentQuery.qid and the
     * suggest count.
     */
    fun onSuggestsShown(qid: String, count: Int) {
        searchAnalytics.showSuggest(qid, currentQuery.queryRequest.query, currentQuery.isOnline)
        newSearchAnalytics.showSuggest(inputActionFrom.toSearchInputParam(), currentQuery.qid, count, currentQuery.queryRequest.query)
    }

    /**
     * Reports the event to both handlers as more / clickMore.
     */
    fun onSearchCleared() {
        searchAnalytics.more(currentQuery.qid)
        newSearchAnalytics.clickMore(currentQuery.qid)
    }

    /**
     * Only the old handler is told; posInBlock is sent as given, not one-based.
     */
    fun onTextSuggestClicked(textSuggest: SearchResultUi.TextSuggest, position: Int) {
        searchAnalytics.suggestItem(
            currentQuery.qid,
            position,
            textSuggest.posInBlock,
            textSuggest.blockPosition,
            textSuggest.text,
            AnalyticsSuggestsBlockType.QUERIES,
            currentQuery.queryRequest.query,
            currentQuery.isOnline
        )
    }

    /**
     * Only online queries are reported, with the count sent as a string.
     */
    fun onSelectedMailsCount(selectedMails: Int) {
        if (currentQuery.isOnline) newSearchAnalytics.selectActionAll(currentQuery.qid, selectedMails.toString())
    }

    fun onDeselectedMailsCount(selectedMails: Int) {
        if (currentQuery.isOnline) newSearchAnalytics.selectActionCancel(currentQuery.qid, selectedMails.toString())
    }

    /**
     * Sends either the input-source parameter or the vertical enum in the same argument, depending
     * on whether the input came from search history.
     */
    fun onSearchTextInput(text: String) {
        val param = if (inputActionFrom == AnalyticsSearchInputActionFrom.SEARCH_HISTORY) inputActionFrom.toSearchInputParam() else vertical
        newSearchAnalytics.showSnackbar(text, param)
    }

    fun onActionPerformed(action: String) {
        val param = if (inputActionFrom == AnalyticsSearchInputActionFrom.SEARCH_HISTORY) inputActionFrom.toSearchInputParam() else vertical
        newSearchAnalytics.clickSnackbar(action, param)
    }

    fun onInputButtonClicked(buttonClicked: Boolean) {
        newSearchAnalytics.clickSpellchecker(currentQuery.qid, buttonClicked, vertical)
    }

    /**
     * Walks the visible range inclusive of both ends, so every position in it must be a valid
     * index of currentList. Each item is reported only the first time it appears in shownItems.
     */
    fun onVisibleItemsShown(
        firstVisiblePosition: Int,
        lastVisiblePosition: Int,
        currentList: List<SearchResultUi>
    ) {
        if (firstVisiblePosition <= lastVisiblePosition) {
            for (position in firstVisiblePosition..lastVisiblePosition) {
                val item = currentList[position]
                if (!shownItems.contains(item)) {
                    shownItems.add(item)
                    if (item is SearchResultUi.History) {
                        searchAnalytics.showHistoryItem(currentQuery.qid, position, item.query, currentQuery.isOnline)
                        newSearchAnalytics.showHistoryItem(currentQuery.qid, item.type.toHistoryParam(), position, inputActionFrom.toSearchInputParam())
                    } else if (item is AutoCompleteSuggests) {
                        // Each suggest in the autocomplete row is reported to the old handler with
                        // its index. The new handler gets one event with the row's suggest count.
                        item.suggests.forEachIndexed { index, suggestData ->
                            searchAnalytics.showSuggestItem(
                                currentQuery.qid,
                                position,
                                index,
                                suggestData.blockPosition,
                                AnalyticsSuggestsBlockType.PADS,
                                suggestData.textToDisplay,
                                currentQuery.queryRequest.query,
                                currentQuery.isOnline
                            )
                        }
                        newSearchAnalytics.showAutocomplete(
                            suggestId = currentQuery.qid,
                            query = currentQuery.queryRequest.query,
                            count = item.suggests.size
                        )
                    } else if (item is SearchResultUi.TextSuggest) {
                        searchAnalytics.showSuggestItem(
                            currentQuery.qid,
                            position,
                            item.posInBlock,
                            item.blockPosition,
                            AnalyticsSuggestsBlockType.QUERIES,
                            item.text,
                            currentQuery.queryRequest.query,
                            currentQuery.isOnline
                        )
                    } else if (item is SearchResultUi.MailLetter) {
                        // A letter shown as a suggest is reported in the MAIL suggest block; other
                        // letters are reported as mail results.
                        if (item.isSuggest) {
                            searchAnalytics.showSuggestItem(
                                currentQuery.qid,
                                position,
                                item.posInBlock,
                                item.blockPosition,
                                AnalyticsSuggestsBlockType.MAIL,
                                item.title,
                                currentQuery.queryRequest.query,
                                currentQuery.isOnline
                            )
                        } else {
                            searchAnalytics.showMail(
                                currentQuery.qid,
                                item.id,
                                item.letterData.dateMillis,
                                vertical,
                                position,
                                item.posInBlock,
                                item.blockPosition,
                                currentQuery.isOnline
                            )
                            // Only online queries that did not come from search history are
                            // reported. The offset is 2 on ALL and 1 otherwise, so position 5
                            // gives 3 on ALL and 4 on MAIL; getPagesCount uses the same shifted
                            // value.
                            if (currentQuery.isOnline && inputActionFrom != AnalyticsSearchInputActionFrom.SEARCH_HISTORY) {
                                val paramsCount = if (vertical == AnalyticsVertical.ALL) 2 else 1
                                newSearchAnalytics.showMail(currentQuery.qid, vertical, (position - paramsCount).getPagesCount(), position - paramsCount)
                            }
                        }
                    } else if (item is Contact) {
                        // Contacts whose type is not RESULT are reported as suggest and
                        // quick-answer items, and RESULT contacts as contact results. On CONTACTS,
                        // both kinds also send showContact.
                        if (item.type != Contact.Type.RESULT) {
                            searchAnalytics.showSuggestItem(
                                currentQuery.qid,
                                position,
                                item.posInBlock,
                                item.blockPosition,
                                AnalyticsSuggestsBlockType.CONTACTS,
                                item.name,
                                currentQuery.queryRequest.query,
                                currentQuery.isOnline,
                                item.id,
                                item.isCallAvailable
                            )
                            newSearchAnalytics.showQuickAnswerItem(currentQuery.qid, item.type.toContactParam(), item.posInBlock + 1)
                        } else {
                            searchAnalytics.showContact(
                                currentQuery.qid,
                                vertical,
                                item.id,
                                position,
                                item.posInBlock,
                                item.blockPosition,
                                item.isCallAvailable,
                                currentQuery.isOnline
                            )
                        }
                        if (vertical == AnalyticsVertical.CONTACTS) {
                            newSearchAnalytics.showContact(
                                currentQuery.qid,
                                vertical,
                                position,
                                item.isCallAvailable.toBoolParam()
                            )
                        }
                    } else if (item is SearchResultUi.SearchButton) {
                        // MORE_LETTERS reads the MAIL block position under its param key,
                        // defaulting to 1. ALL_SUGGEST reaches the new handler only when online.
                        // Other button types send nothing.
                        when (item.type) {
                            SearchResultUi.SearchButton.Type.MORE_LETTERS -> {
                                searchAnalytics.showMoreMail()
                                val sectionPosition =
                                    suggestsBlockPositions[AnalyticsVertical.MAIL.param]?.let { it + 1 } ?: 1
                                newSearchAnalytics.showMoreMail(
                                    qid = currentQuery.qid,
                                    vertical = vertical,
                                    blockType = AnalyticsVertical.MAIL,
                                    blockPosition = sectionPosition
                                )
                            }
                            SearchResultUi.SearchButton.Type.ALL_SUGGEST -> {
                                searchAnalytics.showMore(currentQuery.qid)
                                if (currentQuery.isOnline) {
                                    newSearchAnalytics.showMore(currentQuery.qid)
                                }
                            }
                            else -> {}
                        }
                    } else if (item is SearchResultUi.SerpSite) {
                        // The old handler always reports the URL; the new handler does so only on
                        // the SITES vertical.
                        searchAnalytics.showUrl(
                            currentQuery.qid,
                            item.url,
                            vertical,
                            position,
                            item.posInBlock,
                            currentQuery.isOnline
                        )
                        if (vertical == AnalyticsVertical.SITES) newSearchAnalytics.showSite(currentQuery.qid, position, item.url)
                    } else if (item is SearchResultUi.MailFilters) {
                        searchAnalytics.showFilter(currentQuery.qid, vertical, position)
                    } else if (item is SearchResultUi.Spellchecker) {
                        searchAnalytics.showSpellchecker(currentQuery.qid, vertical, item.type, item.origin)
                    } else if (item is SearchResultUi.CloudFile) {
                        searchAnalytics.showCloud(
                            currentQuery.qid,
                            vertical,
                            item.blockPos,
                            position,
                            item.posInBlock,
                            item.isDirective,
                            item.thumbnail != null,
                            item.updTimestamp,
                            currentQuery.isOnline
                        )
                        // The new handler is told only on the CLOUD vertical, with the raw list
                        // position.
                        if (vertical == AnalyticsVertical.CLOUD) newSearchAnalytics.showFile(currentQuery.qid, position, item.getFileType(), item.formatUpdTime())
                    }
                }
            }
        }
    }

    fun onSearchFinished() {
        newSearchAnalytics.showSearchInput(
            from = inputActionFrom.toSearchInputParam())
    }

    fun onInputCanceled() {
        searchAnalytics.searchInput(inputActionFrom)
    }

    /**
     * Only the four paged result types are reported. The page number comes from getPagesCount on
     * the result count and is passed back into getRemainingCount. The result's own qid is used,
     * not currentQuery's.
     */
    fun onPageResultsLoaded(result: SearchResultData) {
        when (result.type) {
            SearchResultType.CONTACTS,
            SearchResultType.MAIL,
            SearchResultType.SITES,
            SearchResultType.CLOUD -> {
                val pages = result.count().getPagesCount()
                newSearchAnalytics.showResult(
                    qid = result.qid,
                    vertical = vertical,
                    page = pages,
                    count = result.count().getRemainingCount(pages)
                )
            }
            else -> Unit
        }
    }

    fun onSearchInputFocused() {
        searchAnalytics.showSearchInput(inputActionFrom)
    }

    /**
     * Uses the caller's id and online flag, not the ones in currentQuery, and is reported to the
     * old handler as showSuggestBlock.
     */
    fun onSuggestsClicked(suggestsId: String, suggestsBlockType: AnalyticsSuggestsBlockType, blockPosition: Int, isOnline: Boolean) {
        searchAnalytics.showSuggestBlock(suggestsId, suggestsBlockType, blockPosition, isOnline)
    }
}
