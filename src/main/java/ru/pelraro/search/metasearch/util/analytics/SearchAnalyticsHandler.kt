/*
 * Turns search-screen interactions into named analytics events with string parameters and sends
 * each through the inherited trackEvent of AnalyticsHandler, which is built from the supplied
 * callbacks. Each public method picks an event name, sometimes built from an enum's param, and
 * assembles Pair<String, String> parameters. Most parameters come from the private extension
 * helpers at the bottom, which map booleans to words, turn zero-based indices into one-based
 * strings and format timestamps. Only network request events pass an extra gate, the constructor
 * flag, and the only shared state is the prefix and one date formatter.
 */
package ru.pelraro.search.metasearch.util.analytics

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.pelraro.search.common.analytics.AnalyticsCallback
import ru.pelraro.search.common.analytics.AnalyticsHandler
import ru.pelraro.search.metasearch.data.model.SearchResult

/**
 * The callbacks go straight to the base handler; networkRequestsAnalyticsEnabled is read only by
 * trackNetworkEvent.
 */
class SearchAnalyticsHandler(
    analyticsCallbacks: List<AnalyticsCallback>,
    private val networkRequestsAnalyticsEnabled: Boolean
) : AnalyticsHandler(analyticsCallbacks) {

    /**
     * No method here reads this directly; it is exposed only through the getEventPrefix override.
     */
    private val eventPrefix = "SRCH_"
    /**
     * Shared by every toDate call; the locale is taken once, when the handler is constructed, so a
     * later locale change does not affect it.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /**
     * One event per vertical: the name embeds the vertical's param, so a param of "mail" would
     * give "vertical_mail".
     */
    fun vertical(vertical: AnalyticsVertical, qid: String, isOnline: Boolean) {
        val eventName = "vertical_${vertical.param}"
        val networkMode = isOnline.toNetworkMode()
        trackEvent(eventName, "qid" to qid, networkMode)
    }

    fun trackNetworkEvent(
        eventName: AnalyticsNetworkEventName?,
        event: AnalyticsNetworkEvent
    ) {
        // Requests without a mapped event name are dropped before the feature flag is even
        // consulted.
        if (eventName == null) return
        // Network request analytics are opt-in via the constructor flag; when it is off, nothing
        // is tracked.
        if (networkRequestsAnalyticsEnabled.not()) return
        // Used as a value, this when must cover every AnalyticsNetworkEvent case, so adding a new
        // subtype breaks compilation here until it gets a status.
        val status = when (event) {
            AnalyticsNetworkEvent.Sent -> "sent"
            AnalyticsNetworkEvent.Success -> "success"
            is AnalyticsNetworkEvent.Error -> "error"
        }
        // Mutable because the reason is appended only for errors; an Error with reason "timeout"
        // yields status=error, reason=timeout, while Sent yields status=sent alone.
        val params = arrayListOf<Pair<String, String>>()
        params.add("status" to status)
        if (event is AnalyticsNetworkEvent.Error) {
            params.add("reason" to event.reason)
        }
        val fullEventName = eventName.fullEventName
        // The list is spread into trackEvent's vararg, keeping status before reason.
        trackEvent(fullEventName, *params.toTypedArray())
    }

    /**
     * Gives the base handler the fixed prefix stored in eventPrefix.
     */
    override fun getEventPrefix(): String {
        return eventPrefix
    }

    fun authError() {
        trackEvent("auth_error")
    }

    /**
     * Click on a result link; its impression counterpart showUrl uses the same escaped name with a
     * "show_" prefix, and both send the same parameter set.
     */
    fun link(qid: String, url: String, vertical: AnalyticsVertical, position: Int, positionInBlock: Int, isOnline: Boolean) {
        trackEvent(
            "\u04414",
            "qid" to qid,
            isOnline.toNetworkMode(),
            vertical.toVerticalParam(),
            "u" to url,
            position.toPositionParam(),
            positionInBlock.toPositionInBlockParam()
        )
    }

    fun showFilter(qid: String, vertical: AnalyticsVertical, position: Int) {
        trackEvent(
            "show_filter",
            "qid" to qid,
            vertical.toVerticalParam(),
            position.toPositionParam()
        )
    }

    /**
     * Each mail filter becomes its own event name, built from the filter's param, rather than
     * being passed as a parameter.
     */
    fun filter(qid: String, mailFilter: AnalyticsMailFilter, vertical: AnalyticsVertical) {
        trackEvent(
            "filter_${mailFilter.param}",
            "qid" to qid,
            vertical.toVerticalParam(),
        )
    }

    /**
     * The type parameter comes from the AnalyticsSpellcheckerType companion mapping; spellBefore
     * is sent exactly as given.
     */
    fun showSpellchecker(qid: String, vertical: AnalyticsVertical, type: SearchResult.Spellchecker.Type, spellBefore: String) {
        trackEvent(
            "show_spellchecker",
            "qid" to qid,
            vertical.toVerticalParam(),
            AnalyticsSpellcheckerType.toTypeParam(type),
            "spell_before" to spellBefore
        )
    }

    fun showOfflineNotify(qid: String, vertical: AnalyticsVertical) {
        trackEvent(
            "show_offline_notify",
            "qid" to qid,
            vertical.toVerticalParam(),
        )
    }

    fun offlineNotify(qid: String, vertical: AnalyticsVertical) {
        trackEvent(
            "offline_notify",
            "qid" to qid,
            vertical.toVerticalParam(),
        )
    }

    /**
     * The vertical is part of the event name, with the suffix "_all" after its param, unlike
     * vertical(), which puts the param after "vertical_".
     */
    fun allByVertical(vertical: AnalyticsVertical, qid: String, isOnline: Boolean) {
        trackEvent(
            "${vertical.param}_all",
            "qid" to qid,
            isOnline.toNetworkMode(),
        )
    }

    fun showUrl(qid: String, url: String, vertical: AnalyticsVertical, position: Int, positionInBlock: Int, isOnline: Boolean) {
        trackEvent(
            "show_\u04414",
            "qid" to qid,
            isOnline.toNetworkMode(),
            vertical.toVerticalParam(),
            "u" to url,
            position.toPositionParam(),
            positionInBlock.toPositionInBlockParam(),
        )
    }

    /**
     * Carries both qid and pqid, and sends the raw query text along with the submit type's param.
     */
    fun showQuery(qid: String, pqid: String, vertical: AnalyticsVertical, submitType: AnalyticsSubmitType, text: String, isOnline: Boolean) {
        trackEvent(
            "show_query",
            "qid" to qid,
            "pqid" to pqid,
            isOnline.toNetworkMode(),
            vertical.toVerticalParam(),
            "submit_type" to submitType.param,
            "text" to text,
        )
    }

    fun showSearchInput(from: AnalyticsSearchInputActionFrom) {
        trackEvent(
            "show_search_input",
            "from" to from.param,
        )
    }

    fun searchInput(from: AnalyticsSearchInputActionFrom) {
        trackEvent(
            "search_input",
            "from" to from.param,
        )
    }

    /**
     * The delete flag goes out as "true"/"false" via toString, not the "yes"/"no" used by toYesNo
     * elsewhere.
     */
    fun historyItem(historyId: String, position: Int, isDelete: Boolean, text: String, isOnline: Boolean) {
        trackEvent(
            "history_item",
            "history_id" to historyId,
            isOnline.toNetworkMode(),
            position.toPositionParam(),
            "delete" to isDelete.toString(),
            "query" to text
        )
    }

    /**
     * Sent under the event name "history" even though the method is named showHistory.
     */
    fun showHistory(historyId: String, count: Int, isOnline: Boolean) {
        trackEvent(
            "history",
            "history_id" to historyId,
            isOnline.toNetworkMode(),
            "count" to count.toString()
        )
    }

    fun showHistoryItem(historyId: String, position: Int, text: String, isOnline: Boolean) {
        trackEvent(
            "show_history_item",
            "history_id" to historyId,
            isOnline.toNetworkMode(),
            position.toPositionParam(),
            "query" to text
        )
    }

    fun showSuggest(suggestsId: String, query: String, isOnline: Boolean) {
        trackEvent(
            "show_suggest",
            "suggest_id" to suggestsId,
            isOnline.toNetworkMode(),
            "query" to query
        )
    }

    fun suggestItem(
        suggestsId: String,
        position: Int,
        positionInBlock: Int,
        blockPosition: Int,
        suggestText: String,
        suggestsBlockType: AnalyticsSuggestsBlockType,
        query: String,
        isOnline: Boolean
    ) {
        trackEvent(
            "suggest_item",
            "suggest_id" to suggestsId,
            isOnline.toNetworkMode(),
            position.toPositionParam(),
            positionInBlock.toPositionInBlockParam(),
            blockPosition.toBlockPositionParam(),
            "suggest_text" to suggestText,
            suggestsBlockType.toBlockTypeParam(),
            "query" to query
        )
    }

    /**
     * Extends suggestItem's parameters with two optional fields that are included only when the
     * caller supplies them.
     */
    fun showSuggestItem(
        suggestsId: String,
        position: Int,
        positionInBlock: Int,
        blockPosition: Int,
        suggestsBlockType: AnalyticsSuggestsBlockType,
        suggestText: String,
        query: String,
        isOnline: Boolean,
        contactId: String? = null,
        isCallAvailable: Boolean? = null
    ) {
        val params = ArrayList<Pair<String, String>>()
        // Null means the key is omitted entirely, not sent as an empty value.
        contactId?.let { params.add("contact_id" to it) }
        // Given contactId = null and isCallAvailable = true, only phone=yes is appended.
        isCallAvailable?.let { params.add("phone" to it.toYesNo()) }
        // Optional pairs are spread last, after all the fixed parameters.
        trackEvent(
            "show_suggest_item",
            "suggest_id" to suggestsId,
            isOnline.toNetworkMode(),
            position.toPositionParam(),
            positionInBlock.toPositionInBlockParam(),
            blockPosition.toBlockPositionParam(),
            "suggest_text" to suggestText,
            suggestsBlockType.toBlockTypeParam(),
            "query" to query,
            *params.toTypedArray()
        )
    }

    /**
     * Block-level impression; the block type comes first here, while showBlock sends qid first.
     */
    fun showSuggestBlock(
        suggestsId: String,
        suggestsBlockType: AnalyticsSuggestsBlockType,
        blockPosition: Int,
        isOnline: Boolean
    ) {
        trackEvent(
            "show_suggest_block",
            suggestsBlockType.toBlockTypeParam(),
            "suggest_id" to suggestsId,
            isOnline.toNetworkMode(),
            blockPosition.toBlockPositionParam()
        )
    }

    /**
     * messageDate is a non-null Long, but it still goes through the Long? toDate helper, so it
     * always gets formatted.
     */
    fun mail(qid: String, mailId: String, messageDate: Long, vertical: AnalyticsVertical, position: Int, positionInBlock: Int, blockPosition: Int, isOnline: Boolean) {
        trackEvent(
            "mail",
            "qid" to qid,
            vertical.toVerticalParam(),
            "message_id" to mailId,
            "message_date" to messageDate.toDate(),
            isOnline.toNetworkMode(),
            position.toPositionParam(),
            positionInBlock.toPositionInBlockParam(),
            blockPosition.toBlockPositionParam()
        )
    }

    /**
     * Impression counterpart of mail, with an identical parameter set.
     */
    fun showMail(qid: String, mailId: String, messageDate: Long, vertical: AnalyticsVertical, position: Int, positionInBlock: Int, blockPosition: Int, isOnline: Boolean) {
        trackEvent(
            "show_mail",
            "qid" to qid,
            vertical.toVerticalParam(),
            "message_id" to mailId,
            "message_date" to messageDate.toDate(),
            isOnline.toNetworkMode(),
            position.toPositionParam(),
            positionInBlock.toPositionInBlockParam(),
            blockPosition.toBlockPositionParam()
        )
    }

    /**
     * updateTimestamp may be null, in which case file_date is sent as an empty string; isDirective
     * selects between folder and file.
     */
    fun cloud(
        qid: String,
        vertical: AnalyticsVertical,
        blockPosition: Int,
        position: Int,
        positionInBlock: Int,
        isDirective: Boolean,
        hasThumb: Boolean,
        updateTimestamp: Long?,
        isOnline: Boolean
    ) {
        trackEvent(
            "cloud",
            "qid" to qid,
            vertical.toVerticalParam(),
            isOnline.toNetworkMode(),
            blockPosition.toBlockPositionParam(),
            position.toPositionParam(),
            positionInBlock.toPositionInBlockParam(),
            isDirective.toCloudContentType(),
            hasThumb.toFileThumb(),
            "file_date" to updateTimestamp.toDate()
        )
    }

    /**
     * Impression counterpart of cloud, with the same parameters in the same order.
     */
    fun showCloud(
        qid: String,
        vertical: AnalyticsVertical,
        blockPosition: Int,
        position: Int,
        positionInBlock: Int,
        isDirective: Boolean,
        hasThumb: Boolean,
        updateTimestamp: Long?,
        isOnline: Boolean
    ) {
        trackEvent(
            "show_cloud",
            "qid" to qid,
            vertical.toVerticalParam(),
            isOnline.toNetworkMode(),
            blockPosition.toBlockPositionParam(),
            position.toPositionParam(),
            positionInBlock.toPositionInBlockParam(),
            isDirective.toCloudContentType(),
            hasThumb.toFileThumb(),
            "file_date" to updateTimestamp.toDate()
        )
    }

    /**
     * Click on a contact; unlike showContact, it does not report call availability.
     */
    fun contact(qid: String, vertical: AnalyticsVertical, contactId: String, position: Int, positionInBlock: Int, blockPosition: Int, isOnline: Boolean) {
        trackEvent(
            "contact",
            "qid" to qid,
            vertical.toVerticalParam(),
            isOnline.toNetworkMode(),
            "contact_id" to contactId,
            position.toPositionParam(),
            positionInBlock.toPositionInBlockParam(),
            blockPosition.toBlockPositionParam()
        )
    }

    /**
     * Here phone is always sent, unlike showSuggestItem, where it is optional.
     */
    fun showContact(
        qid: String,
        vertical: AnalyticsVertical,
        contactId: String,
        position: Int,
        positionInBlock: Int,
        blockPosition: Int,
        isCallAvailable: Boolean,
        isOnline: Boolean
    ) {
        trackEvent(
            "show_contact",
            "qid" to qid,
            vertical.toVerticalParam(),
            "contact_id" to contactId,
            isOnline.toNetworkMode(),
            position.toPositionParam(),
            positionInBlock.toPositionInBlockParam(),
            blockPosition.toBlockPositionParam(),
            "phone" to isCallAvailable.toYesNo()
        )
    }

    /**
     * Same parameter set as contact, under a separate event name for starting a call.
     */
    fun contactCall(qid: String, vertical: AnalyticsVertical, contactId: String, position: Int, positionInBlock: Int, blockPosition: Int, isOnline: Boolean) {
        trackEvent(
            "contact_call",
            "qid" to qid,
            vertical.toVerticalParam(),
            isOnline.toNetworkMode(),
            "contact_id" to contactId,
            position.toPositionParam(),
            positionInBlock.toPositionInBlockParam(),
            blockPosition.toBlockPositionParam()
        )
    }

    /**
     * Counterpart of more(): both send only the suggest id.
     */
    fun showMore(suggestsId: String) {
        trackEvent("show_more", "suggest_id" to suggestsId)
    }

    fun showBlock(
        qid: String,
        vertical: AnalyticsVertical,
        suggestsBlockType: AnalyticsSuggestsBlockType,
        blockPosition: Int,
        isOnline: Boolean
    ) {
        trackEvent(
            "show_block",
            "qid" to qid,
            suggestsBlockType.toBlockTypeParam(),
            vertical.toVerticalParam(),
            isOnline.toNetworkMode(),
            blockPosition.toBlockPositionParam()
        )
    }

    fun more(suggestsId: String) {
        trackEvent(
            "more",
            "suggest_id" to suggestsId
        )
    }

    /**
     * Sends no parameters, not even a qid.
     */
    fun more_mail() {
        trackEvent("more_mail")
    }

    fun showOfflineSplash() {
        trackEvent("show_offline_splash")
    }

    fun offlineSplash() {
        trackEvent("offline_splash")
    }

    fun showMoreMail() {
        trackEvent("show_more_mail")
    }

    /**
     * Only the query id is attached, with no vertical or network mode.
     */
    fun back(qid: String) {
        trackEvent("back", "qid" to qid)
    }

    /**
     * Shared by the phone and file_thumb parameters.
     */
    private fun Boolean.toYesNo(): String = if (this) "yes" else "no"

    /**
     * A null timestamp becomes an empty string; otherwise the millisecond timestamp is formatted
     * as year-month-day with the shared formatter.
     */
    private fun Long?.toDate(): String = this?.let { dateFormat.format(Date(it)) } ?: ""

    // Positions are reported 1-based
    private fun Int.toBlockPositionParam(): Pair<String, String> = "block_position" to (this + 1).toString()

    /**
     * true maps to "folder", false to "file".
     */
    private fun Boolean.toCloudContentType(): Pair<String, String> =
        "cloud_content_type" to if (this) "folder" else "file"

    /**
     * Reuses toYesNo, so a thumbnail gives file_thumb=yes.
     */
    private fun Boolean.toFileThumb(): Pair<String, String> = "file_thumb" to toYesNo()

    /**
     * true gives "online", false gives "offline"; almost every event includes this pair.
     */
    private fun Boolean.toNetworkMode(): Pair<String, String> = "network_mode" to if (this) "online" else "offline"

    /**
     * Shifted to one-based like the block position, so index 0 is sent as "1".
     */
    private fun Int.toPositionInBlockParam(): Pair<String, String> = "position_in_block" to (this + 1).toString()

    /**
     * Index 2 in the overall list is sent as position "3".
     */
    private fun Int.toPositionParam(): Pair<String, String> = "position" to (this + 1).toString()

    companion object

}
