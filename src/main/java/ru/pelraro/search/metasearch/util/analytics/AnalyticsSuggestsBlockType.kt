/*
 * Names the suggest blocks and turns one into the "block_type" analytics pair, e.g. SITES gives
 * "block_type" to "sites".
 */
package ru.pelraro.search.metasearch.util.analytics

enum class AnalyticsSuggestsBlockType(private val param: String) {
    PADS("pads"),
    CONTACTS("contacts"),
    MAIL("mail"),
    QUERIES("queries"),
    SITES("sites"),
    CLOUD("cloud"),
    HISTORY("history");

    fun toBlockTypeParam(): Pair<String, String> {
        return "block_type" to param
    }
}
