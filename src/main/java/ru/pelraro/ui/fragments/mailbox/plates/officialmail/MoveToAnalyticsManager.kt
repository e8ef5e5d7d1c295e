/*
 * Keeps a summary of the last mail passed to setCurrentMail in a process-wide singleton. When a
 * move to a folder is reported, it sends an official or trusted analytics event for that mail and
 * then forgets it. An event fires only if setCurrentMail ran after the previous report. A mail
 * that is neither official nor trusted is still cleared without an event.
 */
package ru.pelraro.ui.fragments.mailbox.plates.officialmail

import android.content.Context
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.data.entities.MailMessageContent

object MoveToAnalyticsManager {

    // Remembered until the next move is reported, then cleared
    private var mailData: MailData? = null

    @JvmStatic
    fun setCurrentMail(messageContent: MailMessageContent?) {
        // A null argument leaves any earlier stored mail in place.
        messageContent?.let {
            val isOfficial = messageContent.isOfficial || messageContent.isOfficialNewsletter
            val isTrusted = messageContent.isBimiMessage || messageContent.isBimiImportantMessage
            mailData = MailData(
                isOfficial = isOfficial,
                isTrusted = isTrusted,
                mailId = messageContent.id
            )
        }
    }

    @JvmStatic
    fun reportMoveToFolder(context: Context, folderId: Long) {
        mailData?.let {
            // Official takes precedence, so a mail flagged both official and BIMI gets only the
            // official event.
            if (it.isOfficial) {
                MailAppDependencies.analytics(context).onOfficialMailMoveToFolder(false, it.mailId, folderId)
            } else if (it.isTrusted) {
                MailAppDependencies.analytics(context).onTrustedMailMoveToFolder(false, it.mailId, folderId)
            }
        }
        mailData = null
    }

    data class MailData(val isOfficial: Boolean, val isTrusted: Boolean, val mailId: String)
}
