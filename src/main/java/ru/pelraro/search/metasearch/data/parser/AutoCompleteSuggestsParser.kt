/*
 * Turns the "complete" array of a backend response into autocomplete suggestions, each pairing
 * display text with the query to run.
 */
package ru.pelraro.search.metasearch.data.parser

import org.json.JSONObject
import ru.pelraro.search.metasearch.data.model.SearchResult

/**
 * Parses [SearchResult.AutoCompleteSuggest] data from backend response.
 */
class AutoCompleteSuggestsParser : ResultParser<SearchResult.AutoCompleteSuggest>() {

	override fun parse(result: JSONObject): List<SearchResult.AutoCompleteSuggest>? {
		// A missing "complete" array yields null, not an empty list.
		val jsonResultList = result.optJSONArray("complete")
			?: return null

		return jsonResultList.iterator<JSONObject>().map { jsonResult ->
			val displayText = jsonResult.getString("display")
			// getString throws when "display" or "query" is absent.
			val query = jsonResult.getString("query")

			SearchResult.AutoCompleteSuggest(displayText, query)
		}
	}

}
