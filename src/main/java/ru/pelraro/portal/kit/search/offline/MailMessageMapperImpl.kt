/*
 * Translates between the offline search engine and mail data. It turns stored field values into
 * SearchResult.MailLetter objects, and it turns MailFiltersData into a list of QueryFilter
 * conditions. Both directions need dataManager.lastSyncToken: a null value makes toMailLetter
 * return null and makes mapFilters throw. One FolderCache, created with the mapper, serves both
 * the letter mapping and the searchable-folder filter.
 */
package ru.pelraro.portal.kit.search.offline

import java.util.regex.Pattern
import ru.pelraro.data.cmd.database.SearchLocalCommand
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.logic.content.ContextualMailBoxFolder
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.portal.kit.search.offline.mapping.FieldMappingException
import ru.pelraro.portal.kit.search.offline.mapping.FolderCache
import ru.pelraro.portal.kit.search.offline.mapping.MailSearchDtoMapper
import ru.pelraro.search.metasearch.data.model.MailFiltersData
import ru.pelraro.search.metasearch.data.model.SearchResult
import ru.pelraro.search.offline.configurator.MailMessageMapper
import ru.pelraro.search.offline.data.BooleanFilter
import ru.pelraro.search.offline.data.DateFilter
import ru.pelraro.search.offline.data.LongFilter
import ru.pelraro.search.offline.data.QueryFilter
import ru.pelraro.search.offline.data.StringFilter
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "MailMessageMapperImpl")
internal class MailMessageMapperImpl(private val dataManager: CommonDataManager) : MailMessageMapper {

    /**
     * This one cache object is passed to every toMailLetter call and also read by
     * getSearchableFolderIds.
     */
    private val folderCache = FolderCache(dataManager, logger)

    override fun toMailLetter(fieldValues: Map<String, String>): SearchResult.MailLetter? {
        val mapper = MailSearchDtoMapper()
        val id = mapper.getId(fieldValues)
        logger.d("Map values for $id")
        val account = dataManager.lastSyncToken

        // The account is only checked for null and is not passed to the mapper. A
        // FieldMappingException is logged and turned into null, so callers get null both for a
        // missing account and for a bad record.
        return if (account == null) {
            logger.e("Account must not be null")
            null
        } else try {
            mapper.mapToMailLetter(fieldValues, folderCache)
        } catch (exception: FieldMappingException) {
            logger.e("Map values error for id=$id", exception)
            null
        }
    }

    override fun mapFilters(mailFiltersData: MailFiltersData): List<QueryFilter> {
        logger.d("Filter mapping requested: $mailFiltersData")
        val account = dataManager.lastSyncToken
                ?: throw IllegalStateException("Active login is null")
        val filters = mutableListOf<QueryFilter>()
        // Every filter list starts with the account condition, so each query carries the current
        // account.
        filters.add(StringFilter("account", account))
        when (mailFiltersData.searchType) {
            // Sender and recipient queries become one filter per word. Search types not listed
            // here add no text filter.
            MailFiltersData.SearchType.FROM -> filters.addAll(createStringFilters(mailFiltersData.query, "from_full_index"))
            MailFiltersData.SearchType.TO -> filters.addAll(createStringFilters(mailFiltersData.query, "to_full_index"))
            MailFiltersData.SearchType.SUBJECT -> filters.add(StringFilter("theme_index", mailFiltersData.query, true))
            else -> {}
        }

        val from = mailFiltersData.beginDateMillis
        val to = mailFiltersData.endDateMillis
        // A date range is added only when both ends are set, so a single bound is ignored.
        if (from != null && to != null) {
            filters.add(DateFilter("date", from, to))
        }

        // Boolean filters are added only when the flag is true, so false puts no condition on that
        // field rather than matching unflagged messages.
        if (mailFiltersData.isFlagged) {
            filters.add(BooleanFilter("is_flagged", mailFiltersData.isFlagged))
        }

        if (mailFiltersData.isUnread) {
            filters.add(BooleanFilter("is_new", mailFiltersData.isUnread))
        }

        if (mailFiltersData.isWithAttachments) {
            filters.add(BooleanFilter("has_attach", mailFiltersData.isWithAttachments))
        }

        mailFiltersData.transactionCategoryId?.let {
            filters.add(StringFilter("transaction_category", it))
        }

        // With no folderId, one mFolder filter is added per searchable folder. For example,
        // folders 1 and 5 give LongFilter("mFolder", 1) and LongFilter("mFolder", 5).
        val folderId = mailFiltersData.folderId
        if (folderId == null) {
            val searchableFolderIds = getSearchableFolderIds()
            for (id in searchableFolderIds) {
                filters.add(LongFilter("mFolder", id))
            }
        } else {
            filters.add(LongFilter("mFolder", folderId))
        }

        return filters
    }

    private fun getSearchableFolderIds(): List<Long> = folderCache.getFolders()
            .filter { isSearchableFolder(it) }
            .map { it.id }

    /**
     * A folder is searchable only when its accessType is 0 and it is neither trash nor spam.
     */
    private fun isSearchableFolder(folder: MailBoxFolder): Boolean {
        return folder.accessType == 0
                && !ContextualMailBoxFolder.isTrash(folder)
                && !ContextualMailBoxFolder.isSpam(folder)
    }

    /**
     * The query is normalized, then split on each single whitespace character. For example, "ann
     * lee" gives two filters, "ann" and "lee". Two adjacent spaces would leave an empty token
     * between them unless normalizeSearchQuery removes them.
     */
    private fun createStringFilters(query: String, fieldName: String): List<StringFilter> {
        val replacedQuery = SearchLocalCommand.normalizeSearchQuery(query)
        return spacePattern.split(replacedQuery)
                .map { StringFilter(fieldName, it, true) }
    }

    /**
     * Declared after the methods, but property initializers run at construction, so the pattern is
     * ready before any call.
     */
    private val spacePattern = Pattern.compile("[\\s]")

    companion object {
        private val logger: Log = Log.getLog(MailMessageMapperImpl::class.java)
    }
}
