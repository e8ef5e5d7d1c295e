/*
 * Reports user actions on official and trusted mail to analytics, choosing an official or a
 * trusted event for each message. trackMessageAction covers the single open message and
 * trackListAction covers list items. Both go through dispatchAnalytics, which maps the action type
 * to a track* method, and that method picks the official or the trusted analytics call. Moves skip
 * that path: trackMovedItems reports each moved message together with the target folder. The only
 * state is the analytics instance resolved from the context at construction.
 */
package ru.pelraro.ui.fragments.mailbox

import android.content.Context

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.logic.content.MailListItem

/**
 * Отправка аналитики о явном действии
 */
internal class TrustedMailsAnalyticsDelegate(private val context: Context) {

    /**
     * Resolved once per delegate and shared by every report method below.
     */
    private val analytics: MailAppAnalytics = MailAppDependencies.analytics(context)

    fun trackMessageAction(type: TrustedAnalyticsType, mailMessageContent: MailMessageContent) {
        // A message with none of the four official or BIMI flags produces no event.
        if (!(mailMessageContent.isOfficial || mailMessageContent.isOfficialNewsletter || mailMessageContent.isBimiMessage || mailMessageContent.isBimiImportantMessage)) {
            return
        }

        // Official newsletters count as official, so a message with only BIMI flags goes to the
        // trusted events. The screen flag is passed as true here, while the list path leaves it at
        // its default of false.
        dispatchAnalytics(type, (mailMessageContent.isOfficial || mailMessageContent.isOfficialNewsletter), mailMessageContent.id, true)
    }

    fun trackListAction(type: TrustedAnalyticsType, mailList: List<MailListItem<*>>) {
        // Unlike trackMessageAction, the list path is gated by the trusted mail config flag, which
        // is read on every call.
        if (!ConfigurationRepository.from(context).configuration.trustedMailConfig.isEnabled) {
            return
        }

        if (mailList.isNullOrEmpty()) {
            return
        }

        // Only MailMessage items flagged official or trusted are reported, one event each. For
        // example, a list of three messages where one is official, one is trusted and one is
        // neither yields two events.
        mailList
            .asSequence()
            .filterIsInstance<MailMessage>()
            .filter { it.isOfficialMail || it.isTrustedMail }
            .forEach { dispatchAnalytics(type, it.isOfficialMail, it.mailMessageId) }
    }

    /**
     * Routes one action to its track* method. MoveTo produces nothing here because moves need a
     * folder id, which this signature lacks.
     */
    private fun dispatchAnalytics(type: TrustedAnalyticsType,
                                  isOfficialMail: Boolean,
                                  mailMessageId: String,
                                  isReadMailScreen: Boolean = false) {
        when (type) {
            is TrustedAnalyticsType.MarkAsRead -> trackMarkRead(isOfficialMail, mailMessageId, isReadMailScreen)
            is TrustedAnalyticsType.MarkAsUnread -> trackMarkUnread(isOfficialMail, mailMessageId, isReadMailScreen)
            is TrustedAnalyticsType.Spam -> trackSpam(isOfficialMail, mailMessageId, isReadMailScreen)
            is TrustedAnalyticsType.Archive -> trackArchive(isOfficialMail, mailMessageId, isReadMailScreen)
            is TrustedAnalyticsType.Delete -> trackDelete(isOfficialMail, mailMessageId, isReadMailScreen)
            // Moves are reported for the whole set of moved items by trackMovedItems.
            is TrustedAnalyticsType.MoveTo -> Unit
        }
    }

    /**
     * A null or empty item list ends without events. movedIds becomes a set so each membership
     * test avoids a list scan. Items whose id is in the set and which are official or trusted
     * messages each get one move event carrying folderId.
     */
    fun trackMovedItems(mailItems: List<MailListItem<*>>?, movedIds: List<String>, folderId: Long) {
        if (mailItems.isNullOrEmpty()) {
            return
        }
        val ids = movedIds.toSet()
        mailItems.forEach { item ->
            if (ids.contains(item.id) && item is MailMessage
                && (item.isOfficialMail || item.isTrustedMail)) {
                // Membership is tested on item.id, but the event carries mailMessageId.
                reportMoveToFolder(item.isOfficialMail, item.mailMessageId, folderId)
            }
        }
    }

    /**
     * Archive from Read Mail Screen or Mail List
     */
    fun trackArchive(isOfficial: Boolean, messageId: String, isReadMailScreen: Boolean) {
        // The official event is checked first, so a message flagged both ways is reported only as
        // official. The same split is used in every track method below.
        if (isOfficial) {
            analytics.onOfficialMailClickArchive(isReadMailScreen, messageId)
        } else {
            analytics.onTrustedMailClickArchive(isReadMailScreen, messageId)
        }
    }

    /**
     * Delete from Read Mail Screen or Mail List
     */
    fun trackDelete(isOfficial: Boolean, messageId: String, isReadMailScreen: Boolean) {
        if (isOfficial) {
            analytics.onOfficialMailClickDelete(isReadMailScreen, messageId)
        } else {
            analytics.onTrustedMailClickDelete(isReadMailScreen, messageId)
        }
    }

    /**
     * Spam from Read Mail Screen or Mail List
     */
    fun trackSpam(isOfficial: Boolean, messageId: String, isReadMailScreen: Boolean) {
        if (isOfficial) {
            analytics.onOfficialMailClickSpam(isReadMailScreen, messageId)
        } else {
            analytics.onTrustedMailClickSpam(isReadMailScreen, messageId)
        }
    }

    /**
     * Mark as read from Read Mail Screen or Mail List
     */
    fun trackMarkRead(isOfficial: Boolean, messageId: String, isReadMailScreen: Boolean) {
        // isUnread is false, so the shared report records a mark-as-read.
        reportMarkRead(isOfficial, isReadMailScreen, messageId, false)
    }

    /**
     * Mark as unread from Read Mail Screen or Mail List
     */
    fun trackMarkUnread(isOfficial: Boolean, messageId: String, isReadMailScreen: Boolean) {
        // isUnread is true, so the same analytics call records a mark-as-unread.
        reportMarkRead(isOfficial, isReadMailScreen, messageId, true)
    }

    /**
     * Both read-state actions share this method, and only the isUnread argument separates them.
     */
    private fun reportMarkRead(isOfficial: Boolean, isReadMailScreen: Boolean, messageId: String, isUnread: Boolean) {
        if (isOfficial) {
            analytics.onOfficialMailClickMarkRead(isReadMailScreen, messageId, isUnread)
        } else {
            analytics.onTrustedMailClickMarkRead(isReadMailScreen, messageId, isUnread)
        }
    }

    private fun reportMoveToFolder(isOfficial: Boolean, messageId: String, folderId: Long) {
        if (isOfficial) {
            // Moves are always sent with the screen flag false, whichever screen triggered them.
            analytics.onOfficialMailMoveToFolder(false, messageId, folderId)
        } else {
            analytics.onTrustedMailMoveToFolder(false, messageId, folderId)
        }
    }
}
