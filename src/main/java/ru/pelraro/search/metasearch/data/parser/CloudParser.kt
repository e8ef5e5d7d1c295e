/*
 * Maps each entry of the required "list" array to a cloud file, reading most fields with opt
 * getters so absent fields fall back to defaults.
 */
package ru.pelraro.search.metasearch.data.parser

import org.json.JSONObject
import ru.pelraro.search.metasearch.data.model.SearchResult

/**
 * Parses [SearchResult.CloudFile] data from backend response.
 */
class CloudParser : ResultParser<SearchResult.CloudFile>() {

	override fun parse(result: JSONObject): List<SearchResult.CloudFile> {
		val jsonFileList = result.getJSONArray("list")

		// The "flags" object inside each entry is required, since getJSONObject throws without it.
		return jsonFileList.iterator<JSONObject>().map { jsonFile ->
			val isFavorite = jsonFile.getJSONObject("flags").optBoolean("favorite")

			// Only type "d" sets isDirective; mtime is multiplied by 1000, so 5 becomes 5000, and
			// a missing mtime gives 0 and so null; an absent thumb or empty xms0 both give a null
			// thumbnail.
			SearchResult.CloudFile(
				name = jsonFile.optString("name"),
				path = jsonFile.optString("path"),
				isDirective = jsonFile.optString("type") == "d",
				sizeBytes = jsonFile.optLong("size"),
				updTimestamp = jsonFile.optLong("mtime").times(1000).takeIf { it != 0L },
				isFavorite = isFavorite,
				thumbnail = jsonFile.optJSONObject("thumb")?.optString("xms0")?.takeIf { it.isNotEmpty() },
			)
		}
	}

}
