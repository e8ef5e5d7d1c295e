/*
 * Sets a view's accessibility state description to the selected or not-selected string resource.
 */
package ru.pelraro.ui.fragments.mailbox.filter

import android.view.View
import com.fly.app.mail.R
import ru.pelraro.ui.utils.AccessibilityUtils

internal class FilterAccessibilityDelegate() {

    fun setSelectableRole(view: View, isSelected: Boolean) {
        // isSelected is captured when the delegate is set, so this must be called again whenever
        // the selection changes.
        AccessibilityUtils.setAccessibilityDelegateCompat(view, onInitializeAccessibilityNodeInfo = { _, info ->
            info?.stateDescription = if (isSelected) view.context.getString(R.string.acs_selected_state)
            else view.context.getString(R.string.acs_not_selected_state)
        })
    }
}
