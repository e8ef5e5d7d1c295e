package ru.pelraro.search.metasearch.data.datasource

import ru.pelraro.search.common.log.Log
import ru.pelraro.search.metasearch.data.api.SearchApi
import ru.pelraro.search.metasearch.data.api.UrlsBuilder
import ru.pelraro.search.metasearch.data.auth.AuthProviderSuspendWrapper
import ru.pelraro.search.metasearch.data.model.RequestParams
import ru.pelraro.search.metasearch.data.model.SearchResultData
import ru.pelraro.search.metasearch.data.model.SearchResultType
import ru.pelraro.search.metasearch.data.parser.SearchResultParser
import ru.pelraro.search.metasearch.util.analytics.AnalyticsNetworkEventName
import ru.pelraro.search.metasearch.util.exception.InvalidTokenException

/**
 * Remote data source for searching state.
 *
 * @property api API for direct network requests.
 * @property resultParser API for parsing network responses.
 * @property urlsBuilder API for building requests urls.
 */
class SearchRemoteDataSource(
    private val api: SearchApi,
    private val resultParser: SearchResultParser,
    private val urlsBuilder: UrlsBuilder,
    private val authProviderSuspendWrapper: AuthProviderSuspendWrapper,
) {

    /**
     * Deletes user request history.
     *
     * @param query Query to delete.
     */
    suspend fun deleteHistory(query: String) {
        val url = urlsBuilder.deleteHistoryUrl(query)
        // Deletion goes through the same auth retry as searches; the parser checks the response
        // and decides whether deletion succeeded.
        resultParser.checkHistoryDeletion(
            withAuthRequestAndRetry { api.get(url, AnalyticsNetworkEventName.HISTORY_DELETE) },
        )
    }

    /**
     * Gets data for existing [requestParams].
     *
     * @param requestParams Specifying type and parameters of requested data.
     *
     * @return Data corresponding to the [requestParams].
     */
    suspend fun getData(requestParams: RequestParams): SearchResultData {
        // The analytics event name is derived from the same type as the url, so network events
        // stay grouped by search result type.
        val analyticsNetworkEventName = AnalyticsNetworkEventName.fromSearchResultType(requestParams.type)
        val url = buildUrl(requestParams)
        val jsonString = withAuthRequestAndRetry {
            api.get(url, analyticsNetworkEventName)
        }
        // The parser receives the request id and type, so a result can be matched to the request
        // that produced it.
        return resultParser.parseSearchResult(jsonString, requestParams.id, requestParams.type)
    }

    /**
     * Builds url for [SearchApi] based on [RequestParams.type].
     *
     * @param requestParams Specifying type and query of requested data.
     *
     * @return Url string.
     */
    private fun buildUrl(requestParams: RequestParams) = when (requestParams.type) {
        // History needs no request params, unlike every other type.
        SearchResultType.HISTORY -> urlsBuilder.historyUrl()
        SearchResultType.SUGGESTS -> urlsBuilder.suggestsUrl(requestParams)
        SearchResultType.FULL -> urlsBuilder.fullUrl(requestParams)
        SearchResultType.CONTACTS -> urlsBuilder.contactsUrl(requestParams)
        SearchResultType.MAIL -> urlsBuilder.mailUrl(requestParams)
        SearchResultType.SITES -> urlsBuilder.sitesUrl(requestParams)
        SearchResultType.CLOUD -> urlsBuilder.cloudUrl(requestParams)
    }

    /**
     * Runs action at most twice: once with saved auth data, and once more after a forced token
     * update if the first attempt throws InvalidTokenException. A second failure of any kind,
     * including another InvalidTokenException, propagates to the caller.
     */
    private suspend fun withAuthRequestAndRetry(action: () -> String): String {
        // obtain auth data before the request
        authProviderSuspendWrapper.getAndSaveAuthData()

        return try {
            action()
        } catch (e: InvalidTokenException) {
            Log.d(TAG, "Invalid token, retrying request with force update", e)

            // force to update token and retry operation
            authProviderSuspendWrapper.updateAndSaveAuthData()

            // The same lambda is reused, so action must read auth data at call time rather than
            // capture it, or the retry repeats the stale request.
            action()
        }
    }

    companion object {
        private const val TAG = "SearchRemoteDataSource"
    }
}
