/*
 * Builds the spoken description and actions that a screen reader gets for one mail thread row.
 * Labels are resolved once from the constructor's context and reused for every row.
 * setupAccessibility installs a node-info callback on the row. That callback picks its texts from
 * the thread's unread flag and folder name, the selection flag and edit mode, with the flags
 * captured as they were at the call.
 */
package ru.pelraro.ui.fragments.adapter.metathreads

import android.content.Context
import android.view.View
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.fly.app.mail.R
import ru.pelraro.data.entities.MetaThread
import ru.pelraro.ui.utils.AccessibilityUtils

class MetaThreadHolderAccessibilityDelegate(context: Context) {
    private val selectOnListLabel: String = context.getString(R.string.acs_select_on_list)
    private val selectEmailsLabel: String = context.getString(R.string.acs_select_emails)
    private val unselectOnListLabel: String = context.getString(R.string.acs_unselect_on_list)
    private val selectedStateLabel: String = context.getString(R.string.acs_selected_state)
    private val notSelectedStateLabel: String = context.getString(R.string.acs_not_selected_state)
    private val notReadLabel: String = context.getString(R.string.acs_not_read)
    private val openThreadLabel: String = context.getString(R.string.acs_open_thread)

    /**
     * In edit mode a click toggles selection, so the label names the opposite of the current
     * state; outside edit mode a click opens the thread.
     */
    private fun getSelectionActionLabel(isEditMode: Boolean, isSelected: Boolean): String {
        return if (isEditMode) {
            if (isSelected) unselectOnListLabel else selectOnListLabel
        } else {
            openThreadLabel
        }
    }

    /**
     * Only edit mode has a selection state to announce; otherwise an empty string is returned.
     */
    private fun getStateDescription(isEditMode: Boolean, isSelected: Boolean): String {
        return if (isEditMode) (if (isSelected) selectedStateLabel else notSelectedStateLabel) else ""
    }

    private fun getUnreadDescription(metathread: MetaThread): String {
        return if (metathread.isUnread) notReadLabel else ""
    }

    fun setupAccessibility(itemView: View, metathread: MetaThread, isSelected: Boolean, isEditMode: Boolean) {
        val context = itemView.context
        // Returns before installing anything when no accessibility service is enabled.
        if (!AccessibilityUtils.hasEnabledAccessibilityServices(context)) {
            return
        }
        AccessibilityUtils.setAccessibilityDelegateCompat(itemView, null, null, null, null, { host: View?, info: AccessibilityNodeInfoCompat? ->
            info?.let {
                // For a read thread the unread part is empty, so the text becomes a leading space
                // plus the folder name, e.g. " Inbox".
                it.contentDescription = getUnreadDescription(metathread) + " " + metathread.folderName
                it.stateDescription = getStateDescription(isEditMode, isSelected)
                
                val actionTitle = getSelectionActionLabel(isEditMode, isSelected)
                it.addAction(
                    AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                        AccessibilityNodeInfoCompat.ACTION_CLICK,
                        actionTitle
                    )
                )
                // A long-click action, announced with the select-emails label, is added only
                // outside edit mode.
                if (!isEditMode) {
                    it.addAction(
                        AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                            AccessibilityNodeInfoCompat.ACTION_LONG_CLICK,
                            selectEmailsLabel
                        )
                    )
                }
            }
        }, null, null)
    }
}
