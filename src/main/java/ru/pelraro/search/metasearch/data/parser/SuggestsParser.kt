/*
 * Turns a suggest response's "items" array into TextSuggest entries. Each entry carries its text
 * and, when the item names a rich_category, typed extra data read from its rich_data object. parse
 * walks the items in order and hands each one to parseRichData, which picks the RichData variant
 * by category.
 */
package ru.pelraro.search.metasearch.data.parser

import java.math.BigDecimal
import org.json.JSONObject
import ru.pelraro.search.metasearch.data.api.UrlsBuilder
import ru.pelraro.search.metasearch.data.model.RichData
import ru.pelraro.search.metasearch.data.model.SearchResult

internal class SuggestsParser(
    private val urlsBuilder: UrlsBuilder
) : ResultParser<SearchResult.TextSuggest>() {

    override fun parse(result: JSONObject): List<SearchResult.TextSuggest>? {
        // A response without an items array yields null rather than an empty list, so callers can
        // tell absent from empty. getJSONObject throws if any entry is not an object.
        val math = result.optJSONArray("items") ?: return null
        return (0 until math.length())
            .map(math::getJSONObject)
            .map { item ->
                val text = item.optString("text")
                SearchResult.TextSuggest(
                    text = text,
                    richData = parseRichData(item)
                )
            }
    }

    private fun parseRichData(json: JSONObject): RichData? {
        // Only the presence of rich_category is checked. Once it is there, rich_data must be an
        // object or getJSONObject throws, and each branch below likewise throws on a missing
        // required field.
        if (!json.has("rich_category")) {
            return null
        }
        val richData = json.getJSONObject("rich_data")
        // Unknown categories fall through to null, so the suggest keeps its text without rich
        // data.
        return when (json.getString("rich_category")) {
            "infocard.fact" -> {
                val answer = richData.getString("answer")
                RichData.Answer(
                    answer = answer
                )
            }
            "converter" -> {
                val description = richData.getString("name")
                // Going through the Double's string form keeps digits such as 1.5 exact, and
                // stripTrailingZeros turns 2.50 into "2.5"; toPlainString keeps 100.0 as "100".
                val value = BigDecimal(richData.getDouble("value").toString())
                    .stripTrailingZeros()
                    .toPlainString()
                // source is optional, since optString returns a default instead of throwing when
                // the key is absent.
                val closestDate = richData.optString("source")
                RichData.Converter(
                    text = description,
                    value = value,
                    source = closestDate
                )
            }
            "weather" -> {
                val temperature = richData.getString("day_temp")
                // local_url is passed through urlsBuilder.resolveUrl with a fixed base before
                // being stored as the icon URL.
                val url = richData.getString("local_url")
                    .let { urlsBuilder.resolveUrl(it, "https://suggests.example") }
                RichData.Weather(
                    temperature = temperature,
                    iconUrl = url
                )
            }
            else -> null
        }
    }
}
