/*
 * Holds a process-wide cache of whether each thread action is granted, and greys out the labels of
 * actions that are not. The map is shared singleton state, so updateGrants or storeGrant must run
 * for the current folder before createActionLabel is called.
 */
package ru.pelraro.ui.fragments.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import ru.pelraro.glasha.utils.FolderGrantsManager

object ActionsContainer {
    private val actionGrants = mutableMapOf<ThreadHeaderPopupWindow.ThreadAction, Boolean>()

    @JvmStatic
    fun updateGrants(actions: Collection<ThreadHeaderPopupWindow.ThreadAction>, folderId: Long) {
        // The cache is cleared first so grants from a previously used folder do not linger.
        actionGrants.clear()
        actions.forEach { action ->
            storeGrant(action, folderId)
        }
    }

    @JvmStatic
    fun createActionLabel(context: Context, action: ThreadHeaderPopupWindow.ThreadAction): SpannableString {
        val actionName = action.toString(context)
        val spannable = SpannableString(actionName)

        // The grey span covers the whole label.
        if (!isActionAllowed(action)) {
            spannable.setSpan(
                ForegroundColorSpan(Color.GRAY),
                0,
                actionName.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        return spannable
    }

    @JvmStatic
    fun storeGrant(action: ThreadHeaderPopupWindow.ThreadAction, folderId: Long) {
        actionGrants[action] = FolderGrantsManager.hasGrant(folderId, action.grant)
    }

    private fun isActionAllowed(action: ThreadHeaderPopupWindow.ThreadAction): Boolean {
        // An action with no stored grant is treated as allowed.
        return actionGrants.getOrElse(action) { true }
    }
}
