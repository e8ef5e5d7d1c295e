/*
 * Suspend callback that records the size of each received result list in the PagingDataProvider,
 * for use as the next page offset.
 */
package ru.pelraro.search.metasearch.data.repository

import ru.pelraro.search.metasearch.data.model.SearchResultData
import ru.pelraro.search.metasearch.data.provider.PagingDataProvider

internal class SearchRepositoryDataClosure(
    private val receiver: PagingDataProvider
) : suspend (SearchResultData) -> Unit {

    override suspend fun invoke(data: SearchResultData) {
        receiver.setCurrentCount(data)
    }
}
