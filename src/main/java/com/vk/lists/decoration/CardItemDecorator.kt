package com.vk.lists.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.util.Screen

/**
 * Spaces list items as cards: a gap between columns and, unless the list is full width, a side
 * margin around the whole list.
 */
class CardItemDecorator(
    private val recyclerView: RecyclerView,
    private val columnCount: (widthDp: Int) -> Int,
    private val fullWidth: Boolean
) : RecyclerView.ItemDecoration() {

    private val gap = Screen.dp(8)
    private val sideMargin = Screen.dp(16)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val columns = columnCount((recyclerView.width / Screen.density()).toInt()).coerceAtLeast(1)
        val position = parent.getChildAdapterPosition(view).takeIf { it != RecyclerView.NO_POSITION } ?: return
        val column = position % columns
        val side = if (fullWidth) 0 else sideMargin
        outRect.left = if (column == 0) side else gap / 2
        outRect.right = if (column == columns - 1) side else gap / 2
        outRect.bottom = gap
    }
}
