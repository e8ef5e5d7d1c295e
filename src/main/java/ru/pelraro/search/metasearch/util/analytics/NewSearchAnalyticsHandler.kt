/*
 * Turns search-screen interactions into analytics events: autocomplete, suggests, history, result
 * blocks, mail filters, snackbars, spellchecker, bulk selection and the search input. Each public
 * method picks one event name and a fixed set of key-value pairs, then hands them to the inherited
 * trackEvent in a single call. Integers are turned into text with toString. Vertical and filter
 * values are reduced to their param, and enum-typed block and filter values to their lowercased
 * name. Lists are joined into one string. The class itself holds nothing but the constant prefix,
 * so its methods do not depend on one another and can be called in any order.
 */
package ru.pelraro.search.metasearch.util.analytics

import ru.pelraro.search.common.analytics.AnalyticsCallback
import ru.pelraro.search.common.analytics.AnalyticsHandler
import ru.pelraro.search.metasearch.ui.search.SearchResultUi

/**
 * The callback list goes straight to the AnalyticsHandler constructor. This subclass keeps no
 * reference of its own to it and only adds event-building methods on top.
 */
class NewSearchAnalyticsHandler(analyticsCallbacks: List<AnalyticsCallback>) : AnalyticsHandler(analyticsCallbacks) {

    /**
     * Constant returned by getEventPrefix. It is the same for every event this handler reports.
     */
    private val prefix = "MSR_"

    override fun getEventPrefix() = prefix

    /**
     * count is sent as its decimal text, so 3 becomes "3". The query goes under the short key q,
     * as in showSuggest and clickAutocomplete.
     */
    fun showAutocomplete(suggestId: String, query: String, count: Int) {
        trackEvent(
                "show_autocomplete",
                "suggest_id" to suggestId,
                "q" to query,
                "count" to count.toString()
        )
    }

    fun showBlock(
            qid: String,
            vertical: AnalyticsVertical,
            blockType: AnalyticsSuggestsBlockType,
            count: Int,
            blockPosition: Int
    ) {
        // Unlike the other block events, which read blockType.param, this one runs blockType
        // through toBlockTypeParam and sends only the second element of the returned pair.
        trackEvent(
                "show_block",
                "qid" to qid,
                "vertical" to vertical.param,
                "block_type" to blockType.toBlockTypeParam().second,
                "count" to count.toString(),
                "block_position" to blockPosition.toString()
        )
    }

    fun showContact(qid: String, vertical: AnalyticsVertical, position: Int, isCallAvailable: String) {
        trackEvent(
                "show_contact",
                "qid" to qid,
                "vertical" to vertical.param,
                "position" to position.toString(),
                "is_call_available" to isCallAvailable
        )
    }

    fun showFile(qid: String, position: Int, format: String, uploadDate: String) {
        trackEvent(
                "show_file",
                "qid" to qid,
                "position" to position.toString(),
                "format" to format,
                "upload_date" to uploadDate
        )
    }

    /**
     * from is passed through unchanged as free text, so callers must supply matching values for
     * show and click history events to line up.
     */
    fun showHistory(historyId: String, count: Int, from: String) {
        trackEvent(
                "show_history",
                "history_id" to historyId,
                "count" to count.toString(),
                "from" to from
        )
    }

    /**
     * The position goes under the short key p, the same key used by the autocomplete, quick answer
     * and history click events.
     */
    fun showHistoryItem(historyId: String, source: String, position: Int, from: String) {
        trackEvent(
                "show_history_item",
                "history_id" to historyId,
                "source" to source,
                "p" to position.toString(),
                "from" to from
        )
    }

    fun showMail(qid: String, vertical: AnalyticsVertical, page: Int, position: Int) {
        trackEvent(
                "show_mail",
                "qid" to qid,
                "vertical" to vertical.param,
                "page" to page.toString(),
                "position" to position.toString()
        )
    }

    fun showFilter(qid: String, active: String) {
        // active is lowercased before sending, so "True" and "true" produce the same value "true".
        trackEvent(
                "show_filter",
                "qid" to qid,
                "active" to active.lowercase()
        )
    }

    fun showMailFilter(
            qid: String,
            vertical: AnalyticsVertical,
            blockType: AnalyticsVertical,
            blockPosition: Int?,
            activeFilter: List<String>
    ) {
        // A null blockPosition is sent as the text "null", since toString on a nullable Int does
        // not throw. activeFilter is joined with " | ", so ["a", "b"] becomes "a | b" and an empty
        // list becomes an empty string.
        trackEvent(
                "show_mail_filter",
                "qid" to qid,
                "vertical" to vertical.param,
                "block_type" to blockType.param,
                "block_position" to blockPosition.toString(),
                "active_filter" to activeFilter.joinToString(" | ")
        )
    }

    fun showMore(suggestId: String) {
        trackEvent(
                "show_more",
                "suggest_id" to suggestId
        )
    }

    fun showMoreMail(qid: String, vertical: AnalyticsVertical, blockType: AnalyticsVertical, blockPosition: Int) {
        trackEvent(
                "show_more_mail",
                "qid" to qid,
                "vertical" to vertical.param,
                "block_type" to blockType.param,
                "block_position" to blockPosition.toString()
        )
    }

    fun showQuickAnswerItem(suggestId: String, type: String, position: Int) {
        trackEvent(
                "show_quick_answer_item",
                "suggest_id" to suggestId,
                "type" to type,
                "p" to position.toString()
        )
    }

    /**
     * page and count are sent as text. For example, page 2 with 10 results gives "2" and "10".
     */
    fun showResult(qid: String, vertical: AnalyticsVertical, page: Int, count: Int) {
        trackEvent(
                "show_result",
                "qid" to qid,
                "vertical" to vertical.param,
                "page" to page.toString(),
                "count" to count.toString()
        )
    }

    fun showSite(qid: String, position: Int, url: String) {
        trackEvent(
                "show_site",
                "qid" to qid,
                "position" to position.toString(),
                "url" to url
        )
    }

    fun showSnackbar(text: String, screen: Any) {
        // The attributes depend on the runtime type of screen. A String is sent under from, and an
        // AnalyticsVertical is sent under vertical as its param. Any other type matches neither
        // branch, and no event is tracked at all.
        when (screen) {
            is String -> {
                trackEvent(
                        "show_snackbar",
                        "text" to text,
                        "from" to screen
                )
            }
            is AnalyticsVertical -> {
                trackEvent(
                        "show_snackbar",
                        "text" to text,
                        "vertical" to screen.param
                )
            }
        }
    }

    fun showSpellchecker(qid: String, type: String, vertical: AnalyticsVertical) {
        trackEvent(
                "show_spellchecker",
                "qid" to qid,
                "type" to type,
                "vertical" to vertical.param
        )
    }

    /**
     * The pairs are listed in a different order from the parameters; each value is still sent
     * under its own key.
     */
    fun showSuggest(from: String, suggestId: String, count: Int, query: String) {
        trackEvent(
                "show_suggest",
                "suggest_id" to suggestId,
                "from" to from,
                "count" to count.toString(),
                "q" to query
        )
    }

    fun showVerticalBlock(qid: String, vertical: AnalyticsVertical) {
        trackEvent(
                "show_vertical_block",
                "qid" to qid,
                "vertical" to vertical.param
        )
    }

    fun clickAutocomplete(suggestId: String, query: String, autocomplete: String, position: Int) {
        trackEvent(
                "click_autocomplete",
                "suggest_id" to suggestId,
                "q" to query,
                "autocomplete" to autocomplete,
                "p" to position.toString()
        )
    }

    fun clickBack(id: String, from: String) {
        // Coming back from the search history reports the id as a history id
        val qidKey = from.takeIf { it == AnalyticsSearchInputActionFrom.SEARCH_HISTORY.param }?.let { "history_id" } ?: "qid"
        trackEvent(
                "click_back",
                qidKey to id,
                "from" to from
        )
    }

    fun clickBlock(qid: String, vertical: AnalyticsVertical, blockType: AnalyticsVertical, clickPosition: Int) {
        trackEvent(
                "click_block",
                "qid" to qid,
                "vertical" to vertical.param,
                "block_type" to blockType.param,
                "click_position" to clickPosition.toString()
        )
    }

    /**
     * Uses the same click_block event name as clickBlock and adds is_call_button. Both kinds of
     * tap therefore land under one event and are told apart only by that extra key.
     */
    fun clickBlockCall(qid: String, vertical: AnalyticsVertical, blockType: AnalyticsVertical, clickPosition: Int, isCallButton: String) {
        trackEvent(
                "click_block",
                "qid" to qid,
                "vertical" to vertical.param,
                "block_type" to blockType.param,
                "click_position" to clickPosition.toString(),
                "is_call_button" to isCallButton
        )
    }

    /**
     * is_call is taken as text and sent unchanged. Callers decide its exact spelling.
     */
    fun clickContact(qid: String, vertical: AnalyticsVertical, position: Int, page: Int, isCall: String) {
        trackEvent(
                "click_contact",
                "qid" to qid,
                "vertical" to vertical.param,
                "position" to position.toString(),
                "page" to page.toString(),
                "is_call" to isCall
        )
    }

    fun clickFile(qid: String, position: Int, format: String, uploadDate: String) {
        trackEvent(
                "click_file",
                "qid" to qid,
                "position" to position.toString(),
                "format" to format,
                "upload_date" to uploadDate
        )
    }

    /**
     * Both filters are reduced to their param, so the event records the move from one filter to
     * the other.
     */
    fun clickFilter(qid: String, from: AnalyticsMailFilter, to: AnalyticsMailFilter) {
        trackEvent(
                "click_filter",
                "qid" to qid,
                "from" to from.param,
                "to" to to.param
        )
    }

    /**
     * The filter being switched to goes under to, matching the key used by clickFilter.
     */
    fun clickFilterMore(qid: String, toFilter: String, isCrossButtonClicked: String) {
        trackEvent(
                "click_filter_more",
                "qid" to qid,
                "to" to toFilter,
                "cross_button" to isCrossButtonClicked
        )
    }

    /**
     * is_delete arrives as text and marks whether the tap removed the history entry or opened it;
     * it is sent unchanged.
     */
    fun clickHistoryItem(historyId: String, position: Int, source: String, isDelete: String, from: String) {
        trackEvent(
                "click_history_item",
                "history_id" to historyId,
                "p" to position.toString(),
                "source" to source,
                "is_delete" to isDelete,
                "from" to from
        )
    }

    fun clickMail(qid: String, vertical: AnalyticsVertical, page: Int, position: Int) {
        trackEvent(
                "click_mail",
                "qid" to qid,
                "vertical" to vertical.param,
                "position" to position.toString(),
                "page" to page.toString()
        )
    }

    fun clickMailFilter(
            qid: String,
            vertical: AnalyticsVertical,
            blockType: AnalyticsVertical,
            blockPosition: Int?,
            activeFilters: List<String>,
            filter: SearchResultUi.MailFilters.Type
    ) {
        // filter is sent as its enum constant name in lowercase. blockPosition and activeFilters
        // follow the same null and " | " joining rules as showMailFilter.
        trackEvent(
                "click_mail_filter",
                "qid" to qid,
                "vertical" to vertical.param,
                "block_type" to blockType.param,
                "block_position" to blockPosition.toString(),
                "active_filter" to activeFilters.joinToString(" | "),
                "filter" to filter.name.lowercase()
        )
    }

    fun clickMailFilterMore(
            qid: String,
            vertical: AnalyticsVertical,
            blockType: AnalyticsVertical,
            blockPosition: Int?,
            activeFilters: List<String>,
            filter: String
    ) {
        // Same attributes as clickMailFilter, but filter is a free string sent exactly as given
        // rather than a lowercased enum name.
        trackEvent(
                "click_mail_filter_more",
                "qid" to qid,
                "vertical" to vertical.param,
                "block_type" to blockType.param,
                "block_position" to blockPosition.toString(),
                "active_filter" to activeFilters.joinToString(" | "),
                "filter" to filter
        )
    }

    fun clickMore(suggestId: String) {
        trackEvent(
                "click_more",
                "suggest_id" to suggestId
        )
    }

    fun clickMoreMail(qid: String, vertical: AnalyticsVertical, blockType: AnalyticsVertical, blockPosition: Int) {
        trackEvent(
                "click_more_mail",
                "qid" to qid,
                "vertical" to vertical.param,
                "block_type" to blockType.param,
                "block_position" to blockPosition.toString()
        )
    }

    fun clickQuickAnswerItem(suggestId: String, type: String, position: Int, callButton: String) {
        trackEvent(
                "click_quick_answer_item",
                "suggest_id" to suggestId,
                "type" to type,
                "p" to position.toString(),
                "call_button" to callButton
        )
    }

    fun clickSearchInput(from: String, isCrossButtonClicked: String?) {
        when {
            // cross_button is attached only when a value is supplied. A null gives the event with
            // from alone, not a cross_button entry holding the text "null".
            isCrossButtonClicked != null -> trackEvent(
                    "click_search_input",
                    "from" to from,
                    "cross_button" to isCrossButtonClicked
            )
            else -> trackEvent(
                    "click_search_input",
                    "from" to from
            )
        }
    }

    fun clickSite(qid: String, position: Int, url: String) {
        trackEvent(
                "click_site",
                "qid" to qid,
                "position" to position.toString(),
                "url" to url
        )
    }

    fun clickSnackbar(action: String, screen: Any) {
        // Dispatches on the runtime type of screen exactly as showSnackbar does. A screen that is
        // neither a String nor an AnalyticsVertical tracks nothing.
        when (screen) {
            is String -> {
                trackEvent(
                        "click_snackbar",
                        "action" to action,
                        "from" to screen
                )
            }
            is AnalyticsVertical -> {
                trackEvent(
                        "click_snackbar",
                        "action" to action,
                        "vertical" to screen.param
                )
            }
        }
    }

    fun clickSpellchecker(qid: String, isClickOnButton: Boolean, vertical: AnalyticsVertical) {
        // The flag is mapped to one of two fixed values: true gives button, false gives query.
        // showSpellchecker instead takes its type as free text.
        val type = if (isClickOnButton) "button" else "query"
        trackEvent(
                "click_spellchecker",
                "qid" to qid,
                "type" to type,
                "vertical" to vertical.param,
        )
    }

    fun clickVerticalBlock(qid: String, previousVertical: AnalyticsVertical, currentVertical: AnalyticsVertical) {
        // vertical carries the vertical being left and to carries the one being switched to,
        // mirroring the from/to pairing in clickFilter.
        trackEvent(
                "click_vertical_block",
                "qid" to qid,
                "vertical" to previousVertical.param,
                "to" to currentVertical.param
        )
    }

    fun selectActionAll(qid: String, count: String) {
        // count arrives as text and is sent unchanged, unlike the Int counts the show and click
        // events convert.
        trackEvent(
                "select_action_all",
                "count" to count,
                "qid" to qid,
        )
    }

    fun selectActionCancel(qid: String, count: String) {
        trackEvent(
                "select_action_cancel",
                "count" to count,
                "qid" to qid,
        )
    }

    fun selectActionClick(qid: String, count: String, action: String) {
        // action is sent as given, next to the count of selected items and the query id.
        trackEvent(
            "select_action_click",
            "count" to count,
            "action" to action,
            "qid" to qid,
        )
    }

    fun clickShowAll(qid: String, vertical: AnalyticsVertical, blockType: SearchResultUi.HeaderResult.Type, blockPosition: Int) {
        // The header block type is sent as its enum constant name in lowercase, while vertical is
        // reduced to its param.
        trackEvent(
            "click_show_all",
            "qid" to qid,
            "vertical" to vertical.param,
            "block_type" to blockType.name.lowercase(),
            "block_position" to blockPosition.toString()
        )
    }

    /**
     * Only the origin screen is reported. The matching tap is reported by clickSearchInput.
     */
    fun showSearchInput(from: String) {
        trackEvent(
            "show_search_input",
            "from" to from
        )
    }

    companion object
}
