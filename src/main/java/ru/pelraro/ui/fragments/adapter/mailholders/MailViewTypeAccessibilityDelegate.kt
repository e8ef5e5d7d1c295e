/*
 * Builds the TalkBack text for rows in the mail list, covering both mail threads and single
 * messages. prepareMailViewForAccessibility does nothing unless a screen reader is on. Otherwise
 * it reads the row's selection and multi-select state once and installs a delegate that fills the
 * node's description, state and action labels from those captured values. The click label depends
 * on the item's type and on multi-select mode, and a long-click action for selection is offered
 * only outside multi-select mode.
 */
package ru.pelraro.ui.fragments.adapter.mailholders

import android.content.Context
import android.view.View

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

import com.fly.app.mail.R
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.logic.content.MailThreadItem
import ru.pelraro.ui.utils.AccessibilityUtils.setAccessibilityDelegateCompat
import ru.pelraro.utils.shorten

class MailViewTypeAccessibilityDelegate(context: Context) {

    /**
     * All labels are resolved once from the Context given to the constructor, so they follow that
     * context's locale.
     */
    private val selectOnListDescription = context.getString(R.string.acs_select_on_list)
    private val selectEmailsDescription = context.getString(R.string.acs_select_emails)
    private val unselectOnListDescription = context.getString(R.string.acs_unselect_on_list)
    private val selectedStateDescription = context.getString(R.string.acs_selected_state)
    private val notSelectedStateDescription = context.getString(R.string.acs_not_selected_state)
    private val unreadDescription = context.getString(R.string.acs_not_read)
    private val flaggedDescription = context.getString(R.string.acs_flagged)
    private val attachmentsDescription = context.getString(R.string.acs_with_attachments)
    private val openThreadDescription = context.getString(R.string.acs_open_thread)
    private val openEmailDescription = context.getString(R.string.acs_open_email)

    /**
     * Joins the parts with single spaces in a fixed order; any part that is absent stays an empty
     * string, which leaves extra spaces in the result. The sender falls back to the email address
     * when the parsed name is empty.
     */
    private fun <T : Comparable<T>> buildContentDescription(message: MailThreadItem<T>, date: String?): String {
        val unreadDesc = if (message.isUnread) unreadDescription else ""
        val flaggedDesc = if (message.isFlagged) flaggedDescription else ""
        val attachmentsDesc = if (message.attachesCount > 0) attachmentsDescription else ""
        val snippet = message.snippet.shorten(10)
        val from = message.parsedFrom.name.ifEmpty { message.parsedFrom.email }
        val subject = message.subject ?: ""
        val dateText = date ?: ""

        return "$unreadDesc $flaggedDesc $attachmentsDesc $from $subject $dateText $snippet"
    }

    /**
     * Returns a pair of content description and click hint. Threads holding exactly one message
     * use the open-email hint; other threads use the open-thread hint. Items that are neither a
     * thread nor a message get two empty strings.
     */
    private fun <V : MailThreadItem<*>> buildItemDescriptions(
        message: V,
        date: String?,
        isSelected: Boolean,
        isMultiSelectMode: Boolean
    ): Pair<String, String> {
        val contentDescription = buildContentDescription(message, date)
        if (message is MailThreadRepresentation) {
            val hint = when {
                isMultiSelectMode -> getSelectionActionDescription(isSelected)
                message.messagesCount == 1 -> openEmailDescription
                else -> openThreadDescription
            }
            return Pair(contentDescription, hint)
        } else if (message is MailMessage) {
            val hint = if (isMultiSelectMode) {
                getSelectionActionDescription(isSelected)
            } else {
                openEmailDescription
            }
            return Pair(contentDescription, hint)
        }
        return Pair("", "")
    }

    /**
     * Outside multi-select mode the state description is empty, so no selected or not-selected
     * state is announced.
     */
    private fun getStateDescription(isMultiSelectMode: Boolean, isSelected: Boolean): String {
        return if (isMultiSelectMode) {
            if (isSelected) selectedStateDescription else notSelectedStateDescription
        } else ""
    }

    private fun getSelectionActionDescription(isSelected: Boolean): String {
        return if (isSelected)  unselectOnListDescription else selectOnListDescription
    }

    fun <V : MailThreadItem<*>> prepareMailViewForAccessibility(
        view: View?,
        message: V,
        mailListStateProvider: MailListStateProvider,
        isScreenReaderOn: Boolean,
        dateText: String?)
    {
        if (!isScreenReaderOn) return
        // Both values are captured by the delegate below, so the view must be prepared again
        // whenever selection or mode changes, otherwise stale text is read out.
        val isSelected = mailListStateProvider.isFolderSelected(message.id.toString())
        val multiSelectMode = mailListStateProvider.isMultiSelect()

        view?.let {
            it.setAccessibilityDelegateCompat(
                onInitializeAccessibilityNodeInfo = { host, nodeInfo ->
                    if (host?.context == null || nodeInfo == null) return@setAccessibilityDelegateCompat
                    val (description, actionDescription) = buildItemDescriptions(message, dateText, isSelected, multiSelectMode)
                    nodeInfo.contentDescription = description
                    nodeInfo.stateDescription = getStateDescription(multiSelectMode, isSelected)
                    nodeInfo.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, actionDescription))
                    if (!multiSelectMode) nodeInfo.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_LONG_CLICK, selectEmailsDescription))
                }
            )
        }
    }

    companion object
}
