/*
 * Converts engine field-value maps into letters, giving null when mapping fails, and turns mail
 * filters into QueryFilter objects.
 */
package ru.pelraro.search.offline.configurator

import ru.pelraro.search.metasearch.data.model.MailFiltersData
import ru.pelraro.search.metasearch.data.model.SearchResult
import ru.pelraro.search.offline.data.QueryFilter

interface MailMessageMapper {

    /**
     * @return null, если не удалось замапить
     */
    fun toMailLetter(fieldValues: Map<String, String>) : SearchResult.MailLetter?

    fun mapFilters(mailFiltersData: MailFiltersData) : List<QueryFilter>
}
