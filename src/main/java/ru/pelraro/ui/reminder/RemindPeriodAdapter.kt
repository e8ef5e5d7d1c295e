/*
 * Supplies section headers for a sectioned list of reminder periods. Each header is drawn as a
 * thin horizontal divider instead of a caption; the row content comes from the sections
 * themselves.
 */
package ru.pelraro.ui.reminder

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.fly.app.mail.R
import ru.pelraro.ui.fragments.adapter.SectionedListAdapter
import ru.pelraro.utils.ViewUtils

internal class RemindPeriodAdapter(context: Context?) : SectionedListAdapter(context) {

    /**
     * Caption and index are ignored. A recycled convertView is returned unchanged, and the result
     * is null only when both convertView and parent are null.
     */
    override fun getSectionHeaderView(caption: String?, index: Int, convertView: View?, parent: ViewGroup?): View? =
        convertView ?: parent?.let {
            createSeparatorView(it)
        }

    /**
     * Builds a full-width container 15 dp tall with a 1 dp divider centred vertically, leaving 7
     * dp of empty space above and below the line.
     */
    private fun createSeparatorView(parent: ViewGroup): View {
        val context = parent.context
        val container = FrameLayout(context)
        // AbsListView.LayoutParams are used because the header is placed directly into a list
        // view.
        container.layoutParams = AbsListView.LayoutParams(
            AbsListView.LayoutParams.MATCH_PARENT,
            ViewUtils.dpToPx(15F, context)
        )

        val separator = View(context)
        separator.setBackgroundColor(ContextCompat.getColor(context, R.color.divider_primary))
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            ViewUtils.dpToPx(1F, context)
        )
        lp.gravity = Gravity.CENTER_VERTICAL
        container.addView(separator, lp)

        return container
    }
}
