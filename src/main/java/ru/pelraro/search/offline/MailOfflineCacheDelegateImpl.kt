/*
 * Implements the offline mail cache delegate by forwarding storage work to a MailController and
 * using a MailMessageMapper to convert between search-engine types and mail types. Each request is
 * logged before the work is done.
 */
package ru.pelraro.search.offline

import ru.pelraro.portal.app.adapter.logger.Logger
import ru.pelraro.search.metasearch.data.cache.MailCache
import ru.pelraro.search.metasearch.data.model.MailFiltersData
import ru.pelraro.search.metasearch.data.model.SearchResult
import ru.pelraro.search.offline.configurator.MailController
import ru.pelraro.search.offline.configurator.MailMessageMapper
import ru.pelraro.search.offline.data.NumericFilter
import ru.pelraro.search.offline.data.StringFilter
import ru.pelraro.search.offlinecache.MailOfflineCacheDelegate
import ru.pelraro.search.offlinesearch.CategoryCondition
import ru.pelraro.search.offlinesearch.Doc
import ru.pelraro.search.offlinesearch.NumericCondition

class MailOfflineCacheDelegateImpl(
    private val mailMessageMapper: MailMessageMapper,
    private val mailController: MailController,
    private val logger: Logger,
) : MailOfflineCacheDelegate {

    /**
     * This does nothing besides logging and asking the controller to sync local changes.
     */
    override suspend fun clearCache() {
        logger.info("Local changes sync requested")
        mailController.syncLocalChanges()
    }

    override suspend fun saveResults(
        key: MailCache.MailCacheKey,
        result: List<SearchResult.MailLetter>,
    ) {
        logger.info("Save requested for ${result.size} messages")
        // The whole list goes to the controller in one call, even when it is empty.
        mailController.saveMessages(result)
    }

    override suspend fun loadConditions(mailFiltersData: MailFiltersData): MailOfflineCacheDelegate.ConditionsData {
        logger.info("Mapping filters requested")
        val numericConditions = mutableListOf<NumericCondition>()
        val categoricalConditions = mutableListOf<CategoryCondition>()

        // Each mapped filter goes to the list that matches its kind. NumericFilter subclasses
        // become numeric conditions, and StringFilter becomes a category condition.
        mailMessageMapper.mapFilters(mailFiltersData).forEach { queryFilter ->
            when (queryFilter) {
                is NumericFilter -> numericConditions.add(queryFilter.toCondition())
                is StringFilter -> categoricalConditions.add(queryFilter.toCondition())
            }
        }

        return MailOfflineCacheDelegate.ConditionsData(numericConditions, categoricalConditions)
    }

    override suspend fun mapDocsToLetters(docs: List<Doc>) : List<SearchResult.MailLetter> {
        logger.info("Search result mapping requested for ${docs.size} docs")
        val result = mutableListOf<SearchResult.MailLetter>()
        // The snippets of each doc become a field-to-value map for the mapper, and if two snippets
        // share a field name, the last value wins. Docs that map to null are skipped with a
        // warning, so the result can be shorter than docs and keeps their order.
        docs.forEach { doc ->
            mailMessageMapper.toMailLetter(
                doc.snippets.map { it.field to it.value }.toMap()
            )?.let {
                result.add(it)
            } ?: logger.warn("Search result doc not mapped")
        }
        return result
    }
}
