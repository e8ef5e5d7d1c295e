/*
 * Converts one spellchecker JSON object into a single-item list, or into null when there is no
 * corrected value.
 */
package ru.pelraro.search.metasearch.data.parser

import org.json.JSONObject
import ru.pelraro.search.metasearch.data.model.SearchResult

internal class SpellcheckerParser : ResultParser<SearchResult.Spellchecker>() {
    override fun parse(result: JSONObject): List<SearchResult.Spellchecker>? {
        val isAutocorrect = result.getBoolean("auto")
        val message = result.optString("message").takeIf(String::isNotEmpty)
        // Without a message, the auto flag picks AUTO or SUGGEST; any other non-empty message maps
        // to AUTO even when auto is false.
        val suggesterType = when (message) {
            null -> if (isAutocorrect) SearchResult.Spellchecker.Type.AUTO else SearchResult.Spellchecker.Type.SUGGEST
            "SPCH_SUGG" -> SearchResult.Spellchecker.Type.SUGGEST
            "SPCH_MIX" -> SearchResult.Spellchecker.Type.MIX
            else -> SearchResult.Spellchecker.Type.AUTO
        }
        // An empty value returns null from parse before the object is built; the other string
        // fields must exist, or getString throws.
        val spellchecker = SearchResult.Spellchecker(
            fixed = result.getString("value").takeIf(String::isNotEmpty) ?: return null,
            fixedHighlighted = result.getString("hlvalue"),
            origin = result.getString("orig"),
            originHighlighted =  result.getString("hlorig"),
            isAutoFixed = isAutocorrect,
            type = suggesterType
        )
        return listOf(spellchecker)
    }
}
