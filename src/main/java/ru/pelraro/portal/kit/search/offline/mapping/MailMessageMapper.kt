/*
 * Turns a search-result letter back into a MailMessage for a given account by copying each field
 * through the entity's setters. Priority goes from its image code back to a MailPriority, and the
 * transaction category is resolved from its string. Payments meta is filtered through Commons, and
 * the correspondent lists are joined again into address strings, which reverses the parsing done
 * in MailSearchDtoMapper.
 */
package ru.pelraro.portal.kit.search.offline.mapping

import java.util.Date
import ru.pelraro.data.cmd.server.parser.Commons
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.logic.content.MailPriority
import ru.pelraro.search.metasearch.data.model.SearchResult

internal fun SearchResult.MailLetter.toMailMessage(account: String): MailMessage = MailMessage().also {
    it.setAccountName(account)
    it.setId(id)
    it.setFolderId(folderId.toLong())
    it.setSubject(subject)
    // Only the main date is wrapped in a Date, while the send and snooze dates stay raw millis. A
    // row without a date column reaches here as -1 from readLong, which gives Date(-1).
    it.setDate(Date(dateMillis))
    it.setSendDate(sendDateMillis)
    it.setSnoozeDate(snoozeDateMillis)
    it.setSnippet(snippet)
    it.setPriority(MailPriority.Parser().fromImageCode(priority))
    it.setMailThreadId(threadId)
    it.setAttachmentsCount(attachmentsCount)
    it.setTransactionCategory(MailItemTransactionCategory.from(transactionCategory, false))
    it.setUnread(isUnread)
    it.setFlagged(isFlagged)
    it.setReplied(isReply)
    it.setForwarded(isForward)
    it.setHasAttaches(hasAttach)
    it.setNewsletter(isNewsletter)
    it.setBimiMessage(isBimiMsg)
    it.setBimiImportantMessage(isBimiImportantMsg)
    it.setOfficial(isOfficial)
    it.setOfficialNewsletter(isOfficialNewsletter)
    it.setMailPaymentsMeta(Commons.filterPaymentsMeta(meta))
    it.setFrom(formatCorrespondents(correspondentsFrom))
    it.setTo(formatCorrespondents(correspondentsTo))
}

/**
 * An empty correspondent list gives null instead of an empty address string. Otherwise each
 * name/email pair is formatted together by Commons.
 */
private fun formatCorrespondents(list: List<SearchResult.MailLetter.Correspondent>): String? {
    return if (list.isEmpty()) null
    else Commons.formatAddresses(list.map { it.name to it.email })
}
