/*
 * Decides whether a mail list item passes the folder access checks of the action builder. For
 * messages and thread representations, the checks run on the item's folderId, and an
 * AccessibilityException becomes false. Meta threads and plain threads always return true without
 * any check.
 */
package ru.pelraro.ui.fragments.adapter

import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailThread
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.data.entities.MetaThread
import ru.pelraro.logic.content.AccessibilityException
import ru.pelraro.logic.content.ActionBuilder
import ru.pelraro.logic.content.MailItem
import ru.pelraro.logic.content.MailListItemVisitor

class CheckHeaderAccessVisitor(private val actionBuilder: ActionBuilder<ActionBuilder<ActionBuilder<*>>>) : MailListItemVisitor<Boolean> {
    private fun MailItem<*>.hasAccess(): Boolean {
        return try {
            // The same actionBuilder is reconfigured and run for each item: a pending-access check
            // on this folder, no authorized-access check. Only AccessibilityException maps to
            // false; any other exception propagates to the caller.
            actionBuilder.withPendingAccessCheck(folderId).withoutAuthorizedAccessCheck().performChecks()
            true
        } catch (e: AccessibilityException) {
            false
        }
    }
    override fun visitMessage(mailMessage: MailMessage): Boolean {
        return mailMessage.hasAccess()
    }

    override fun visitMetaThread(metaThread: MetaThread): Boolean {
        return true
    }

    override fun visitThreadRepresentation(representation: MailThreadRepresentation): Boolean {
        return representation.hasAccess()
    }

    override fun visitThread(mailThread: MailThread): Boolean {
        return true
    }

}
