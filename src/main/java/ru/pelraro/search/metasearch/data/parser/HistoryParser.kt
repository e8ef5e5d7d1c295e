/*
 * Reads up to ten history entries from the "requests" array, typing each as a sender, recipient or
 * plain query entry. Every entry gets the response-wide "is_deletable" flag. Entries go into an
 * insertion-ordered set, so repeats are kept once.
 */
package ru.pelraro.search.metasearch.data.parser

import org.json.JSONObject
import ru.pelraro.search.metasearch.data.model.SearchResult

/**
 * Parses [SearchResult.History] data from backend response.
 */
class HistoryParser : ResultParser<SearchResult.History>() {

    override fun parse(result: JSONObject): List<SearchResult.History> {
        val resultSet = mutableSetOf<SearchResult.History>()
        val jsonRequestList = result.getJSONArray("requests")
        // Read once from the root object and shared by every entry.
        val isDeletable = result.getBoolean("is_deletable")

        for (i in 0 until jsonRequestList.length()) {
            val jsonRequest = jsonRequestList.getJSONObject(i)
            // A request with "correspondents" takes precedence over "query"; a request with
            // neither is skipped.
            if (jsonRequest.has("correspondents")) {
                val correspondents = jsonRequest.getJSONObject("correspondents")

                var query = correspondents.optString("from")
                // An empty or missing "from" means the request names a recipient, and then "to" is
                // required.
                val isSender = query.isNotEmpty()
                if (!isSender) {
                    query = correspondents.getString("to")
                }
                val type =
                    when {
                        isSender -> SearchResult.History.Type.FROM
                        else -> SearchResult.History.Type.TO
                    }
                // Sender queries become FROM and recipient queries become TO.
                resultSet.add(SearchResult.History(query, isDeletable, false, type))
            } else if (jsonRequest.has("query")) {
                val query = jsonRequest.getString("query")
                resultSet.add(
                    SearchResult.History(
                        query,
                        isDeletable,
                        false,
                        type = SearchResult.History.Type.SIMPLE,
                    ),
                )
            }

            // Checked after each request, so the loop stops once ten distinct entries are
            // collected, and a repeat does not count toward the limit.
            if (resultSet.size == MAX_HISTORY_RESULT_COUNT) break
        }

        // Converts the set to a list in insertion order.
        return resultSet.toList()
    }

    companion object {

        private const val MAX_HISTORY_RESULT_COUNT = 10

    }
}
