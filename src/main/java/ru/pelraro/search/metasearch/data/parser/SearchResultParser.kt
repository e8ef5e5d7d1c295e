/*
 * Turns the metasearch server's JSON text into a SearchResultData, and checks replies to history
 * deletion. The constructor registers one parser for each supported capability. parseSearchResult
 * then walks every key of the "response" object and unwraps each section through getOkResult or
 * getBody. It hands the section to the parser that getTypedParser finds for the matching result
 * class. A section with no registered parser is skipped silently, and each parsed section produces
 * a new copy of the immutable data value.
 */
package ru.pelraro.search.metasearch.data.parser

import org.json.JSONObject
import ru.pelraro.search.common.log.Log
import ru.pelraro.search.metasearch.data.api.UrlsBuilder
import ru.pelraro.search.metasearch.data.capability.CapabilitiesManager
import ru.pelraro.search.metasearch.data.capability.Capability
import ru.pelraro.search.metasearch.data.model.SearchResult
import ru.pelraro.search.metasearch.data.model.SearchResultData
import ru.pelraro.search.metasearch.data.model.SearchResultType

class SearchResultParser(
    urlsBuilder: UrlsBuilder,
    private val capabilitiesManager: CapabilitiesManager
) {
    /**
     * Keyed by result class so that getTypedParser can pair each class with a parser of the same
     * element type; it is filled only in init.
     */
    private val parsersByType: MutableMap<Class<out SearchResult>, ResultParser<*>> = HashMap()

    init {
        // Only listed capabilities get a parser, so a capability missing here turns off its
        // sections later. A repeated capability replaces the same entry, and capabilities without
        // a branch, such as WEB_HISTORY, register nothing.
        capabilitiesManager.getCapabilities().forEach {
            when (it) {
                Capability.MAIL -> {
                    parsersByType[SearchResult.MailLetter::class.java] = MailParser()
                }
                Capability.SUGGESTS -> {
                    parsersByType[SearchResult.TextSuggest::class.java] = SuggestsParser(urlsBuilder)
                }
                Capability.AUTO_COMPLETE_SUGGESTS -> {
                    parsersByType[SearchResult.AutoCompleteSuggest::class.java] = AutoCompleteSuggestsParser()
                }
                Capability.MAIL_HISTORY -> {
                    parsersByType[SearchResult.History::class.java] = HistoryParser()
                }
                Capability.CONTACTS -> {
                    parsersByType[SearchResult.Contact::class.java] = ContactsParser()
                }
                Capability.SITES -> {
                    parsersByType[SearchResult.SerpSite::class.java] = SitesParser()
                }
                Capability.SPELLCHECKER -> {
                    parsersByType[SearchResult.Spellchecker::class.java] = SpellcheckerParser()
                }
                Capability.CLOUD -> {
                    parsersByType[SearchResult.CloudFile::class.java] = CloudParser()
                }
                else -> Unit
            }
        }
    }

    /**
     * Looks up the exact class of T. Erasure means the cast cannot be checked at runtime, so
     * correctness rests on init storing matching pairs. Returns null when the capability was not
     * enabled.
     */
    private inline fun <reified T : SearchResult> getTypedParser(): ResultParser<T>? {
        @Suppress("UNCHECKED_CAST")
        return parsersByType[T::class.java] as? ResultParser<T>
    }

    /**
     * Returns normally only when go_history reports success or the known nothing-to-delete
     * message; otherwise it throws IllegalStateException. Malformed text, a missing response,
     * go_history or success field, or a failed reply without a message field throw JSONException
     * instead, because getString requires the key.
     */
    internal fun checkHistoryDeletion(result: String) {
        var isSuccess = false
        val json = JSONObject(result)
        val response = json.getJSONObject("response")
        val goHistory = getOkResult(response, "go_history")
        if (goHistory != null) {
            isSuccess = goHistory.getBoolean("success")
        }
        // The server reports that there was nothing to delete; this counts as success
        if (!isSuccess && goHistory?.getString("message").orEmpty() == "WriteSession::OnResponse(): nothing to do on the aerospike cluster") {
            isSuccess = true
        }
        check(isSuccess) { "History deleting is not successful" }
    }

    /**
     * The top-level "response" and "qid" are required, or JSONException is thrown. Fields stay at
     * their defaults for sections that are absent, not ok, or have no parser.
     */
    internal fun parseSearchResult(
        result: String,
        requestId: String,
        searchResultType: SearchResultType
    ): SearchResultData {
        val json = JSONObject(result)
        val response = json.getJSONObject("response")
        val qid = json.getString("qid")
        var data = SearchResultData(requestId = requestId, type = searchResultType, qid = qid)
        val iter = response.keys()
        while (iter.hasNext()) {
            val key = iter.next()
            when (key) {
                "spellchecker" -> {
                    // Skipped for suggests, and for sites when a spellchecker is already set
                    if (searchResultType != SearchResultType.SUGGESTS && !(searchResultType == SearchResultType.SITES && data.spellchecker != null)) {
                        val innerResult = getOkResult(response, key)
                        val spellchecker = innerResult?.let { parseSpellchecker(it) }
                        if (spellchecker != null) {
                            data = data.copy(spellchecker = spellchecker)
                        }
                    }
                }
                "web_search_suggests" -> {
                    // The same result object feeds both suggest parsers, so one section can fill
                    // both autoCompleteSuggests and textSuggests.
                    val innerResult = getOkResult(response, key)
                    getTypedParser<SearchResult.AutoCompleteSuggest>()?.run {
                        val suggestions = innerResult?.let { parse(it) }
                        if (suggestions != null) {
                            data = data.copy(autoCompleteSuggests = suggestions)
                        }
                    }
                    getTypedParser<SearchResult.TextSuggest>()?.run {
                        val suggestions = innerResult?.let { parse(it) }
                        if (suggestions != null) {
                            data = data.copy(textSuggests = suggestions)
                        }
                    }
                }
                "mail_cloud" -> {
                    getTypedParser<SearchResult.CloudFile>()?.run {
                        val innerResult = getOkResult(response, key)
                        val files = innerResult?.let { parse(it) }
                        if (files != null) {
                            data = data.copy(cloudFiles = files)
                        }
                    }
                }
                "web_meta" -> {
                    val innerResult = getBody(response, key)
                    val spellchecker = innerResult?.optJSONObject("spch")
                        ?.let {
                            parseSpellchecker(it)
                        }
                    if (spellchecker != null) {
                        data = data.copy(spellchecker = spellchecker)
                    }
                    getTypedParser<SearchResult.SerpSite>()?.run {
                        val sites = innerResult?.let { parse(it) }
                        if (sites != null) {
                            data = data.copy(serpSites = sites)
                        }
                    }
                }
                "mail_search_messages", "mail_mails_suggests" -> {
                    // Both keys write mailLetters, so when both are present the key iterated last
                    // replaces the other.
                    getTypedParser<SearchResult.MailLetter>()?.run {
                        val innerResult = getBody(response, key)
                        val mailLetters = innerResult?.let { parse(it) }
                        if (mailLetters != null) {
                            data = data.copy(mailLetters = mailLetters)
                        }
                    }
                }
                "mail_contacts_suggests", "mail_contacts" -> {
                    // As with mail letters, the later of the two keys replaces contacts.
                    getTypedParser<SearchResult.Contact>()?.run {
                        val innerResult = getBody(response, key)
                        val contacts = innerResult?.let { parse(it) }
                        if (contacts != null) {
                            data = data.copy(contacts = contacts)
                        }
                    }
                }
                "mail_popular_requests", "go_history" -> {
                    getTypedParser<SearchResult.History>()?.run {
                        val isWebHistory = key == "go_history"

                        // Web history needs the WEB_HISTORY capability in addition to the History
                        // parser.
                        if (!isWebHistory || capabilitiesManager.hasCapability(Capability.WEB_HISTORY)) {
                            // go_history items sit directly in result, while popular requests sit
                            // one level deeper under body.
                            val innerResult = if (isWebHistory) getOkResult(response, key) else getBody(response, key)
                            // Writes into the response object itself so that the History parser
                            // can tell deletable web entries from popular requests.
                            innerResult?.put("is_deletable", isWebHistory)
                            val historyItems = innerResult?.let { parse(it) }

                            if (historyItems != null) {
                                // Items are appended rather than replaced, so both history keys
                                // contribute, in key iteration order.
                                data = data.copy(history = data.history + historyItems)
                            }
                        }
                    }
                }
                else -> {
                    Log.v(TAG, "Unknown key in search result: $key")
                }
            }
        }
        return data
    }

    /**
     * Null when the section is not ok; throws JSONException when an ok section lacks body.
     */
    private fun getBody(result: JSONObject, key: String): JSONObject? {
        return getOkResult(result, key)?.getJSONObject("body")
    }

    /**
     * A missing key makes getJSONObject throw. A section with ok false is logged and yields null,
     * so the caller skips it.
     */
    private fun getOkResult(result: JSONObject, key: String): JSONObject? {
        val innerResult = result.getJSONObject(key)
        return if (innerResult.getBoolean("ok")) {
            innerResult.getJSONObject("result")
        } else {
            Log.w(
                TAG,
                "Error parsing result, not ok for key: $key, code: ${
                    result.optString(
                        "code"
                    )
                }, message: ${result.optString("message")}"
            )
            null
        }
    }

    /**
     * Null when no SPELLCHECKER parser is registered or the parser returns null or an empty list;
     * only the first item is used.
     */
    private fun parseSpellchecker(result: JSONObject): SearchResult.Spellchecker? {
        return getTypedParser<SearchResult.Spellchecker>()?.parse(result)?.firstOrNull()
    }

    private companion object {
        private const val TAG = "SearchResultParser"
    }
}
