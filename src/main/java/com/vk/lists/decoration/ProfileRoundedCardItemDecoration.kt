/*
 * Changes RoundedCardItemDecoration in two ways. Item offsets apply only when useItemOffset
 * returns true for the view. The drawing bounds come from the child's decorated bounds plus its
 * translation, with special handling for position 0.
 */
package com.vk.lists.decoration

import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vk.lists.BlockTypeProvider

class ProfileRoundedCardItemDecoration(
    cornerRadius: Float,
    gap: Int,
    blockTypeProvider: BlockTypeProvider,
    private val useItemOffset: (View, RecyclerView) -> Boolean
) : RoundedCardItemDecoration(
    cornerRadius = cornerRadius,
    gap = gap,
    blockTypeProvider = blockTypeProvider
) {

    override fun RecyclerView.getDecoratedBounds(child: View, rectF: RectF, position: Int?) {
        getDecoratedBoundsWithMargins(child, this@ProfileRoundedCardItemDecoration.tempRect)
        rectF.set(this@ProfileRoundedCardItemDecoration.tempRect)
        // For the first item only the top edge moves, by translationY plus the RecyclerView's top
        // padding. The bottom stays where it was laid out, while left and right follow
        // translationX.
        if (position == 0) {
            val offset = child.translationY + paddingTop
            rectF.left += child.translationX
            rectF.right += child.translationX
            rectF.top += offset
        } else {
            rectF.offset(child.translationX, child.translationY)
        }
        // tempRect belongs to the decoration and is reused, so it is emptied after each use.
        this@ProfileRoundedCardItemDecoration.tempRect.setEmpty()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (useItemOffset(view, parent)) {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }

    override fun shouldDrawTopPadding() = false
}
