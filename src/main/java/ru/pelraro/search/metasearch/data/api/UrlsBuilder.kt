package ru.pelraro.search.metasearch.data.api

import android.content.Context
import android.net.Uri
import ru.pelraro.search.metasearch.R
import ru.pelraro.search.metasearch.data.model.RequestParams

/**
 * Builds the search service's addresses. The service root comes from resources; each kind of
 * result has its own path, and the query and paging go as parameters.
 */
class UrlsBuilder(context: Context) {

    private val root: Uri = Uri.parse(context.getString(R.string.metasearch_url))

    fun historyUrl(): String = build("history")

    fun deleteHistoryUrl(query: String): String = build("history/delete") { appendQueryParameter("q", query) }

    fun suggestsUrl(params: RequestParams): String = build("suggests", params)

    fun fullUrl(params: RequestParams): String = build("full", params)

    fun contactsUrl(params: RequestParams): String = build("contacts", params)

    fun mailUrl(params: RequestParams): String = build("mail", params)

    fun sitesUrl(params: RequestParams): String = build("sites", params)

    fun cloudUrl(params: RequestParams): String = build("cloud", params)

    fun cloudTokenUrl(): String = build("cloud/token")

    fun buildAvatarUrl(email: String): String = build("avatar") { appendQueryParameter("email", email) }

    /**
     * A relative address from the service is made absolute against the given base.
     */
    fun resolveUrl(url: String, base: String): String =
        if (Uri.parse(url).isAbsolute) url else Uri.parse(base).buildUpon().encodedPath(url).build().toString()

    private fun build(path: String, params: RequestParams): String = build(path) {
        params.query?.let { appendQueryParameter("q", it) }
        appendQueryParameter("spellcheck", params.isWithSpellchecker.toString())
        params.pagingData?.let {
            appendQueryParameter("offset", it.currentCount.toString())
            appendQueryParameter("limit", it.count.toString())
        }
    }

    private fun build(path: String, extra: Uri.Builder.() -> Unit = {}): String =
        root.buildUpon().appendEncodedPath(path).apply(extra).build().toString()
}
