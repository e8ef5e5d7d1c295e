/*
 * Sets RecyclerView item offsets for a grid of columnCount columns. Horizontal insets depend on
 * the item's column and vertical insets on whether it is in the first row. columnCount must be
 * nonzero, because position % 0 throws.
 */
package com.vk.lists.decoration

import android.graphics.Rect
import android.view.View
import androidx.annotation.Px
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    private val columnCount: Int,
    @Px preferredSpace: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    // Rounded up to a multiple of 3 so the offsets below split it into whole thirds
    private val spacing: Int = if (preferredSpace % 3 != 0) {
        // For example, 10 becomes 12, while 9 stays 9.
        preferredSpace + (3 - preferredSpace % 3)
    } else {
        preferredSpace
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        if (includeEdge) {
            // With edges and spacing 12, the first column gets 12 left and 4 right, middle columns
            // get 8 and 8, and the last column gets 4 and 12. Every column therefore loses 16
            // pixels of width. Sides that are not set keep the zero that RecyclerView passes in.
            val viewInRow = position % columnCount
            if (viewInRow == 0) {
                outRect.left = spacing
                outRect.right = spacing / 3
            } else if (viewInRow == columnCount - 1) {
                outRect.right = spacing
                outRect.left = spacing / 3
            } else {
                outRect.right = spacing * 2 / 3
                outRect.left = spacing * 2 / 3
            }

            if (position < columnCount) {
                outRect.top = spacing
            }

            outRect.bottom = spacing
        } else {
            // Without edges and spacing 12, the first column gets 8 right, middle columns 4 each
            // side and the last column 8 left. Each column loses 8, and in three columns adjacent
            // items end up 12 apart.
            val viewInRow = position % columnCount
            if (viewInRow == 0) {
                outRect.right = spacing * 2 / 3
            } else if (viewInRow == columnCount - 1) {
                outRect.left = spacing * 2 / 3
            } else {
                outRect.left = spacing / 3
                outRect.right = spacing / 3
            }

            if (position >= columnCount) {
                outRect.top = spacing
            }
        }
    }

}
