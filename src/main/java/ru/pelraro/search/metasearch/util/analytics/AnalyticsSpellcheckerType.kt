/*
 * Translates a spellchecker result type into the "type" analytics key-value pair.
 */
package ru.pelraro.search.metasearch.util.analytics

import ru.pelraro.search.metasearch.data.model.SearchResult

enum class AnalyticsSpellcheckerType(private val param: String) {
    SUGGESTED("suggested"),
    ADDED("added"),
    CORRECTED("corrected");

    companion object {

        /**
         * Maps AUTO to "corrected", SUGGEST to "suggested" and MIX to "added", so AUTO returns
         * "type" to "corrected"; param is private, so callers get these strings only through this
         * function.
         */
        fun toTypeParam(type: SearchResult.Spellchecker.Type): Pair<String, String> {
            val param = when (type) {
                SearchResult.Spellchecker.Type.AUTO -> CORRECTED
                SearchResult.Spellchecker.Type.SUGGEST -> SUGGESTED
                SearchResult.Spellchecker.Type.MIX -> ADDED
            }
            return "type" to param.param
        }
    }
}
