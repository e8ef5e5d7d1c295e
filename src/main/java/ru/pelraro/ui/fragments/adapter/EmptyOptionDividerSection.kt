/*
 * Renders a one-item divider section as a row that cannot be clicked. The row and its parent are
 * both reported to accessibility services as neither focused nor visible. The row is shown only
 * while the section is selectable and set to GONE otherwise. A supplied convertView is reused
 * instead of inflating the layout again.
 */
package ru.pelraro.ui.fragments.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.fly.app.mail.R
import ru.pelraro.ui.utils.AccessibilityUtils

class EmptyOptionDividerSection(context: Context, divider: EmptyOptionDivider) :
    OptionSection<EmptyOptionDivider>(context, listOf(divider)) {

    private val layoutResId: Int
        @LayoutRes
        get() = R.layout.leeloo_account_settings_empty_divider

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val layoutRes = layoutResId
        // A non-null convertView is used as is, so it must come from this same layout.
        val view = convertView ?: inflater.inflate(layoutRes, parent, false)
        view.isClickable = false
        // This makes the whole parent container non-clickable, not just this row.
        parent?.isClickable = false
        // One callback is applied to both the row and its parent.
        val onInitializeAccessibilityNodeInfo: (View?, AccessibilityNodeInfoCompat?) -> Unit =
            { _, info ->
                info?.isAccessibilityFocused = false
                info?.isVisibleToUser = false
            }
        AccessibilityUtils.updateAccessibilityInfo(
            view = view,
            afterPerformed = onInitializeAccessibilityNodeInfo
        )
        parent?.let {
            AccessibilityUtils.updateAccessibilityInfo(
                view = it,
                afterPerformed = onInitializeAccessibilityNodeInfo
            )
        }
        // Visibility is set on every call because a recycled view may still carry the visibility
        // from an earlier state.
        if (!isSelectable) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
        }
        return view
    }
}
