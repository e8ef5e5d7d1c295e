/*
 * Builds the site results from the serp.results array of a web_meta body, keeping only titled
 * entries and dropping stale publication times.
 */
package ru.pelraro.search.metasearch.data.parser

import java.util.concurrent.TimeUnit
import org.json.JSONObject
import ru.pelraro.search.metasearch.data.model.SearchResult

internal class SitesParser : ResultParser<SearchResult.SerpSite>() {

    /**
     * Seven days, which is 604,800,000 ms.
     */
    private val maxAgeMillis = TimeUnit.DAYS.toMillis(7)

    override fun parse(result: JSONObject): List<SearchResult.SerpSite> {
        val sitesArray = result
            .getJSONObject("serp")
            .getJSONArray("results")
        val linksList = ArrayList<JSONObject>()
        for (i in 0 until sitesArray.length()) {
            linksList.add(sitesArray.getJSONObject(i))
        }

        return linksList
            .map {
                // Untitled entries become null and are removed by filterNotNull; a titled entry
                // without doc_id throws JSONException.
                if (it.has("title")) {
                    // pub_time is in seconds, so 1,000 becomes 1,000,000 ms, far older than now
                    // minus seven days, and the timestamp becomes null. isVerified checks only
                    // that "official" exists, and a non-empty favicon_hr is preferred.
                    SearchResult.SerpSite(
                        id = it.getString("doc_id"),
                        title = it.optString("title"),
                        url = it.optString("url"),
                        content = it.optString("passage"),
                        navigationLink = it.optString("redir_url"),
                        favicon = it.optString("favicon_hr").takeIf(String::isNotEmpty) ?: it.optString("favicon"),
                        imageUrl = it.optJSONObject("image")?.optString("local_url"),
                        isVerified = it.has("official"),
                        // Publication time is kept only for recent pages
                        publicationTimestamp = if (it.has("pub_time")) {
                            (it.getLong("pub_time") * 1000)
                                .takeIf { time -> time > System.currentTimeMillis() - maxAgeMillis }
                        } else null
                    )
                } else {
                    null
                }
            }
            .filterNotNull()
    }
}
