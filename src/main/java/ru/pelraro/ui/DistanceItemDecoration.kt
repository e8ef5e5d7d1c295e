package ru.pelraro.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [distance] pixels between neighbouring items along the list's orientation and [edgeDistance]
 * before the first and after the last item.
 */
class DistanceItemDecoration @JvmOverloads constructor(
    private val distance: Int,
    private val edgeDistance: Int = distance
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = state.itemCount
        val start = if (position == 0) edgeDistance else distance / 2
        val end = if (position == count - 1) edgeDistance else distance - distance / 2
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        if (horizontal) {
            outRect.left = start
            outRect.right = end
        } else {
            outRect.top = start
            outRect.bottom = end
        }
    }
}
