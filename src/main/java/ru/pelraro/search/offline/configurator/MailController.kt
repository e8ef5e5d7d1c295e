/*
 * Receives the sync and save requests made by MailOfflineCacheDelegateImpl.
 */
package ru.pelraro.search.offline.configurator

import ru.pelraro.search.metasearch.data.model.SearchResult

interface MailController {

    suspend fun syncLocalChanges()

    suspend fun saveMessages(messageDtos: List<SearchResult.MailLetter>)
}
