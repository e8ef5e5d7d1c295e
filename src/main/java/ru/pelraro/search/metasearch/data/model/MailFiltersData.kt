/*
 * Carries mail search filters: the query, a SearchType of ALL, FROM, TO or SUBJECT, three boolean
 * filters, optional date bounds in milliseconds, and an optional folder and category.
 */
package ru.pelraro.search.metasearch.data.model

data class MailFiltersData(
    val query: String,
    val searchType: SearchType,
    val isWithAttachments: Boolean,
    val isFlagged: Boolean,
    val isUnread: Boolean,
    val beginDateMillis: Long?,
    val endDateMillis: Long?,
    val folderId: Long?,
    val transactionCategoryId: String?,
) {
    enum class SearchType {
        ALL,
        FROM,
        TO,
        SUBJECT,
    }
}
