/*
 * Pads the first item on the left and the last item on the right of the accounts strip, so either
 * end can scroll to the middle. The left pad is half the list width minus half an avatar, which
 * centres a first item of avatar width. The right pad is half the width. Before the list is
 * measured, half the screen width is used instead. Offsets are recomputed on every call, so width
 * changes are picked up.
 */
package ru.pelraro.ui.fragments.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fly.app.mail.R
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository

class LeelooAccountsDecorator(context: Context) : RecyclerView.ItemDecoration() {

    private val configuration: Configuration = ConfigurationRepository.from(context).configuration
    private val halfScreenWidth = context.resources.displayMetrics.widthPixels / 2
    /**
     * The default avatar size is used when the add account item comes first; otherwise the active
     * size is used.
     */
    private var avatarSize = context.resources.getDimensionPixelOffset(
        if (configuration.isAddAccountItemFirst()) {
            R.dimen.leeloo_account_avatar_size_default
        } else {
            R.dimen.leeloo_account_avatar_size_active
        }
    )
    private var leftOffset = 0
    private var rightOffset = 0

    private fun updateOffsets(parent: RecyclerView) {
        val width = parent.measuredWidth / 2
        val parentWidth = if (width == 0) halfScreenWidth else width
        // For example, a measured width of 1080 gives 540, and with a 120 px avatar the left pad
        // is 480.
        leftOffset = parentWidth - avatarSize / 2
        rightOffset = parentWidth
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        updateOffsets(parent)
        val adapter = parent.adapter
        if (adapter != null) {
            val itemPosition = parent.getChildAdapterPosition(view)
            val firstItem = itemPosition == 0
            val lastItem = itemPosition == adapter.itemCount - 1
            outRect.left = if (firstItem) leftOffset else 0
            outRect.right = if (lastItem) rightOffset else 0
        }
    }

}
