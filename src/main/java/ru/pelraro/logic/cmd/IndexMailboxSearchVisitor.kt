package ru.pelraro.logic.cmd

import ru.pelraro.data.cache.CacheIndexField
import ru.pelraro.data.cache.IndexQuery
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.data.entities.MailboxSearch
import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.logic.content.VirtualFoldersContainer

/**
 * Turns a mail search into a query on the in-memory mail cache index of one account: free text
 * matches sender, recipient, subject or snippet; the other criteria must all hold.
 */
class IndexMailboxSearchVisitor(private val login: String) : MailboxSearch.Visitor {

    val queryBuilder: IndexQuery.Builder = IndexQuery.Builder()

    override fun onSearchText(searchText: String) {
        queryBuilder.orWhereEquals(CacheIndexField.subjectField, searchText)
            .orWhereEquals(CacheIndexField.fromField, searchText)
            .orWhereEquals(CacheIndexField.toField, searchText)
            .orWhereEquals(CacheIndexField.snippetField, searchText)
    }

    override fun onSearchFrom(from: String) {
        queryBuilder.whereEquals(CacheIndexField.fromField, from)
    }

    override fun onSearchTo(to: String) {
        queryBuilder.whereEquals(CacheIndexField.toField, to)
    }

    override fun onSearchSubject(subject: String) {
        queryBuilder.whereEquals(CacheIndexField.subjectField, subject)
    }

    override fun onSearchFlagged() {
        queryBuilder.whereEquals(CacheIndexField.isMarkedField, true)
    }

    override fun onSearchUnread() {
        queryBuilder.whereEquals(CacheIndexField.isNewField, true)
    }

    override fun onSearchWithAttachments() {
        queryBuilder.whereEquals(CacheIndexField.hasAttachField, true)
    }

    override fun onSearchFolder(mailBoxFolder: MailBoxFolder) {
        // A virtual folder is itself a search criterion (flagged, unread, attachments), already
        // reported through its own callback.
        if (!VirtualFoldersContainer.isVirtualFolder(mailBoxFolder)) {
            queryBuilder.whereEquals(CacheIndexField.folderField, mailBoxFolder.id)
        }
    }

    override fun onSearchBetweenDates(beginDate: MailboxSearch.SearchBeginDate, endDate: MailboxSearch.SearchEndDate) {
        queryBuilder.whereBetween(CacheIndexField.dateField, beginDate.date, endDate.date)
    }

    override fun onSearchTransactionCategory(transactionCategory: MailItemTransactionCategory) {
        queryBuilder.whereEquals(CacheIndexField.transactionCategoryField, transactionCategory)
    }

    override fun onSearchCategory(searchCategory: MailItemTransactionCategory) {
        queryBuilder.whereEquals(CacheIndexField.transactionCategoryField, searchCategory)
    }

    override fun onVisitComplete() {
        queryBuilder.whereEquals(CacheIndexField.accountField, login)
    }
}
